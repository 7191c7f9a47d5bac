// Stand-in for a text editing library's submit callback (not served).
package text;

public interface TextSubmitListener {
    void onTextSubmitted(String text, int color);
}
