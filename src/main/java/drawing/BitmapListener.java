/*
 * Callback that receives a finished Bitmap.
 */
package drawing;

import android.graphics.Bitmap;

public interface BitmapListener {
    void onBitmapReady(Bitmap bitmap);
}
