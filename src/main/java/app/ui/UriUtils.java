/*
 * Plain concatenation with no encoding; a null part appears as the text "null".
 */
package app.ui;

public class UriUtils {
    /** Joins the picker's document URI, the encoded ':' and the relative folder path. */
    public static String join(String base, String separator, String path) {
        return base + separator + path;
    }
}
