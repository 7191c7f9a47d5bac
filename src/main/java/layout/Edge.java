/*
 * Implementations report orientation only through getSide.
 */
package layout;

/** A straight line of a puzzle layout; its side is 1 for a horizontal line, 2 for a vertical one. */
public interface Edge {
    int getSide();
}
