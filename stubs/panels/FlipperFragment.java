// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 8 uses: a panel over a view flipper.
package panels;

import android.widget.ViewFlipper;

public class FlipperFragment {
    public ViewFlipper flipper;
}
