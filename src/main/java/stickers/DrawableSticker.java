/*
 * Sticker that draws a Drawable scaled into its width x height box, placed by the matrix and faded
 * by opacity.
 */
package stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Drawables with no intrinsic size report -1, so 200 px is used instead.
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, width, height);
        drawable.setAlpha(opacity);
        drawable.draw(canvas);
        canvas.restore();
    }
}
