/*
 * Puts a delivered bitmap into the first slot of a caller-supplied array, so the caller can read
 * it after the callback. Both mode values store it the same way.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import drawing.BitmapListener;

public final class BitmapCallback implements BitmapListener {
    public final int mode;
    public final Bitmap[] bitmaps;

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        switch (mode){
            case 0:
                bitmaps[0]=bitmap;
                break;
            default:
                bitmaps[0]=bitmap;
                break;
        }
    }
    /**
     * The array must have at least one slot.
     */
    public BitmapCallback(Bitmap[] bitmaps, int mode){
        this.mode=mode;
        this.bitmaps=bitmaps;
    }
}
