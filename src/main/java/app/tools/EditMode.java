/*
 * Names the editor's tool modes, with NONE for no tool selected.
 */
package app.tools;

public enum EditMode {
    NONE, BRUSH, MOSAIC, RATIO, STICKER, TEXT, FILTER
}
