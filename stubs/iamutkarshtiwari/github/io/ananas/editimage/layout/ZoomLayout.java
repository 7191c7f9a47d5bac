// Stand-in for the ananas image editor's ZoomLayout (not served): a FrameLayout holding the zoom state its touch lambda reads.
package iamutkarshtiwari.github.io.ananas.editimage.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    public static int C;
    public boolean firstTouch, restore;
    public long firstTouchTime;
    public float scale = 1.0f, startX, startY, dx, dy, prevDx, prevDy;
    public int mode;

    public ZoomLayout(Context context) {
        super(context);
    }

    public View child() {
        return getChildAt(0);
    }
}
