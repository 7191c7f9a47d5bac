/*
 * Keeps, in a nested holder, the one drawable from which a blurred background gets built.
 */
package background;

import android.graphics.drawable.Drawable;

public class BlurUtils {
    /** The picture a blurred background is made from. */
    public static class BlurSource {
        public final Drawable drawable;

        public BlurSource(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
