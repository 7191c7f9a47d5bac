/*
 * Swipe-to-refresh handler: each pull reruns the fragment's loadMedia, and the result later stops
 * the spinner in showPhotos.
 */
package app.gallery2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final AllPhotosFragment
    fragment;

  @Override
  public void onRefresh() {
    fragment.loadMedia();
  }

  public RefreshListener(AllPhotosFragment fragment) {
    this.fragment = fragment;
  }
}
