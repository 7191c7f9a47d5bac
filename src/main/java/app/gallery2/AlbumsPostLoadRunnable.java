/*
 * When run, scrolls the albums fragment's list back to its first item through the fragment's
 * binding.
 */
package app.gallery2;

public class AlbumsPostLoadRunnable implements Runnable {
    public final AlbumsFragment fragment;

    public AlbumsPostLoadRunnable(AlbumsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.binding.recyclerView.scrollToPosition(0);
    }
}
