/*
 * Told when a file action ends, so the host can clear its selection state.
 */
package app.gallery2;

public interface CompleteListener {
    void clearSelectionState(String action, boolean success);
}
