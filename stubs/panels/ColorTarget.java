// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 6 uses: which panel a picked colour goes to.
package panels;

import colors.TextColorAdapter;

public class ColorTarget implements TextColorAdapter.ColorSelectListener {
    public final int kind;
    public final Object owner;

    public ColorTarget(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
