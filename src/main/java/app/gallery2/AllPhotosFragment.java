package app.gallery2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.FragmentAllPhotoVideoBinding;
import app.media.load.PhotoListCallback;
import app.media.load.PhotoLoadTask;
import app.ui.GridSpacingItemDecoration;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of all photos or videos, chosen by the static mode. The loaded list is kept in static
 * photos so PhotoSpanSizeLookup can read it.
 */
public class AllPhotosFragment extends androidx.fragment.app.o_2
  implements PhotoListCallback {
  public app.PreferenceStore screenHelper;
  public PhotoGridAdapter adapter;
  /**
   * "photos" loads images, any other non-null value loads videos, and null loads images.
   */
  public static String mode;
  public static ArrayList<PhotosDetails> photos;
  public PhotoLoadTask photosTask;
  public PhotoLoadTask videosTask;

  public FragmentAllPhotoVideoBinding binding;

  public int columnWidth;
  public GridSpacingItemDecoration itemDecoration;

  @Override
  public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    LayoutInflater layoutInflater = this.c0;
    // Uses the cached inflater, creating one if none is cached. The view is inflated without a
    // parent.
    View view = (layoutInflater == null ? l0(null) : layoutInflater)
      .inflate(R.layout.fragment_all_photo_video, null, false);

    // Bind the child views; a missing one fails with its resource name
    int missingId = R.id_2.adaptive_banner;
    FrameLayout adaptiveBanner = (FrameLayout) d.d_2.b(view, R.id_2.adaptive_banner);
    if (adaptiveBanner != null) {
      missingId = R.id_2.progressBar;
      ProgressBar progressBar = (ProgressBar) d.d_2.b(view, R.id_2.progressBar);
      if (progressBar != null) {
        missingId = R.id_2.recyclerview;
        RecyclerView recyclerView = (RecyclerView) d.d_2.b(view, R.id_2.recyclerview);
        if (recyclerView != null) {
          // The root view is the SwipeRefreshLayout, passed both as root and as the refresh
          // layout.
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
          binding = new FragmentAllPhotoVideoBinding(
            swipeRefreshLayout, adaptiveBanner, progressBar, recyclerView, swipeRefreshLayout);

          screenHelper = new app.PreferenceStore(m());
          // Always 3 spans, which PhotoSpanSizeLookup's full-width span of 3 relies on. The
          // preference column count only sizes cells and spacing.
          GridLayoutManager layoutManager = new GridLayoutManager(m(), 3);
          layoutManager.K = new PhotoSpanSizeLookup(this);

          int screenW = F().getDisplayMetrics().widthPixels;

          // Example: 1080 px wide with 4 columns and 10 px spacing gives 270 - 10 = 260 px per
          // cell.
          columnWidth = screenW / screenHelper.getColumnCount();

          screenHelper = new app.PreferenceStore(m());
          int spacing = F()
            .getDimensionPixelOffset(R.dimen._5sdp);
          columnWidth -= spacing;
          itemDecoration = new GridSpacingItemDecoration(
            screenHelper.getColumnCount(), spacing, false);

          ((androidx.recyclerview.widget.e0_2) binding.recyclerview.getItemAnimator()).g = false;
          binding.recyclerview.g(itemDecoration);
          binding.recyclerview
            .setLayoutManager(layoutManager);
          adapter = new PhotoGridAdapter(m(), columnWidth, "All");
          binding.recyclerview.setAdapter(adapter);

          // Loading starts before the refresh listener is attached.
          loadMedia();

          binding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

          return binding.root;
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public final void loadMedia() {
    // An AsyncTask can run only once, so fresh tasks are built on every load and refresh. Only one
    // of the two is executed.
    photosTask = new PhotoLoadTask(m(), this, 0);
    videosTask = new PhotoLoadTask(m(), this, 1);

    if (mode != null) {
      if (mode.equals("photos"))
        photosTask.execute(new Void[0]);
      else videosTask.execute(new Void[0]);
    } else photosTask.execute(new Void[0]);
  }

  public void showPhotos(List<PhotosDetails> newList) {
    photos = new ArrayList<>();
    // The caller must pass an ArrayList or this cast fails. The list is kept by reference.
    photos = (ArrayList<PhotosDetails>) newList;
    binding.progressBar.setVisibility(View.GONE);
    binding.swipeRefreshLayout.setRefreshing(false);
    adapter.setPhotos(photos);
  }

  @Override
  public void U(Bundle savedInstanceState) {
    super.U(savedInstanceState);
  }
}
