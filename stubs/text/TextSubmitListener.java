// Stand-in for an ananas image editor internal (not served): the text panel's submit callback.
package text;

public interface TextSubmitListener {
    void onTextSubmitted(String text, int color);
}
