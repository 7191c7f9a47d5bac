/*
 * Holds typed references to a refreshable list screen's views so callers avoid repeated lookups;
 * the banner container passed in is accepted but not kept.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Views of fragment_all_photo_video (a plain view binding).
 */
public final class FragmentAllPhotoVideoBinding {
    public final SwipeRefreshLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerview;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Receives views already resolved from the inflated layout; nothing is looked up or checked
     * here, so a null argument is stored as null.
     */
    public FragmentAllPhotoVideoBinding(SwipeRefreshLayout root, FrameLayout adaptiveBanner, ProgressBar progressBar,
                                        RecyclerView recyclerview, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerview = recyclerview;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
