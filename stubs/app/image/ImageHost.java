// Stand-in for a zoomable image view library (not served) whose matrix animators app/animation copies:
// the image view, the value conversion and the bounds refresh those animators call.
package app.image;

import android.widget.ImageView;

public class ImageHost {
    public ImageView imageView;

    public float convertValue(int matrixIndex, float value) {
        return value;
    }

    public void refreshBounds() {
    }
}
