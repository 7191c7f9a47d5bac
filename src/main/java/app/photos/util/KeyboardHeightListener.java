package app.photos.util;

/**
 * Callback for a keyboard height and the orientation at which it was measured.
 */
public interface KeyboardHeightListener {
    void onHeightChanged(int height, int orientation);
}
