// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 7 uses: a panel that dismisses.
package panels;

public class PanelFragment {
    public void dismissPanel() {
    }
}
