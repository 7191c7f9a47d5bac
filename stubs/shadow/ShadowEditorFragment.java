// Stand-in for an ananas image editor internal (not served) that ActionClickListener mode 6 uses: the shadow panel and its view.
package shadow;

public class ShadowEditorFragment {
    public ShadowEditorView shadowEditorView;

    public void ensureShadowView() {
        shadowEditorView = new ShadowEditorView();
    }
}
