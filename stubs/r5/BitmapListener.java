// Stand-in for a library interface (not served) that UiUtils names; UiUtils calls nothing on it.
package r5;

public interface BitmapListener {
}
