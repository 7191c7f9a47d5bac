/*
 * Base for placed overlays: subclasses draw within a width x height box mapped by matrix, and
 * contains hit-tests against that box.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** Something drawn over the photo: placed by its matrix, width x height in its own space. */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public int width;
    public int height;
    public boolean editable = true;
    public int opacity = 255;

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacity) {
        this.opacity = opacity;
    }

    public abstract void draw(Canvas canvas);

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch point is mapped back into sticker space; a non-invertible matrix leaves
        // inverse as identity, so view coordinates are tested.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= width && p[1] <= height;
    }
}
