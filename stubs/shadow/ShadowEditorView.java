// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 6 uses: the shadow preview.
package shadow;

public class ShadowEditorView {
    public int shadowColor;

    public void invalidateShadow() {
    }
}
