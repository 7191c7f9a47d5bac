// Stand-in for the ananas image editor's ZoomLayout (not served): a FrameLayout holding the zoom state its touch lambda reads.
package iamutkarshtiwari.github.io.ananas.editimage.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    public static int C;
    public boolean z, B;
    public long A;
    public float r = 1.0f, t, u, v, w, x, y;
    public int q;

    public ZoomLayout(Context context) {
        super(context);
    }

    public View a() {
        return getChildAt(0);
    }
}
