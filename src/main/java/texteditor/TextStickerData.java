/*
 * Immutable pair of a sticker's text and its ARGB colour int.
 */
package texteditor;

public class TextStickerData {
    public final String text;
    public final int textColor;

    public TextStickerData(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
