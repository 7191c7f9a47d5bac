/*
 * Callback for a chosen colour, delivered as the hex string the colour list stores.
 */
package app.brushes;

public interface ColorPickListener {
    public void onColorPicked(String color);
}
