/*
 * Declares an empty interface; implementers gain no methods from it.
 */
package app.brushes;

public interface MagicBrushListener {
}
