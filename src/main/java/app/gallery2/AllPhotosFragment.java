/*
 * Shows every photo or video in a grid that can be refreshed by swiping. onCreateView binds the
 * layout, sizes the cells from the screen width and the stored column count, attaches the adapter
 * and starts loadMedia. The load task reports back through showPhotos, which stores the list in
 * the static photos field, hides the progress bar, stops the refresh spinner and hands the list to
 * the adapter. PhotoSpanSizeLookup reads that same static list, so which items span a full row
 * depends on the last list delivered.
 */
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
import decoration.GridSpacingItemDecoration;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import java.util.ArrayList;
import java.util.List;

public class AllPhotosFragment extends androidx.fragment.app.Fragment
  implements PhotoListCallback {
  public prefs.PreferenceStore preferenceStore;
  public PhotoGridAdapter adapter;
  /**
   * Read by loadMedia: null or "photos" runs the photo task, and any other value runs the video
   * task.
   */
  public static String mode;
  /**
   * Static so that PhotoSpanSizeLookup can read it; showPhotos sets it.
   */
  public static ArrayList<PhotosDetails> photos;
  public PhotoLoadTask photosTask;
  public PhotoLoadTask videosTask;

  public FragmentAllPhotoVideoBinding binding;

  public int columnWidth;
  public GridSpacingItemDecoration itemDecoration;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Uses the given inflater, or the fragment's own if none is given. The view is inflated without a
    // parent.
    View view = (inflater == null ? getLayoutInflater() : inflater)
      .inflate(R.layout.fragment_all_photo_video, null, false);

    // Bind the child views; a missing one fails with its resource name
    int missingId = R.id.adaptive_banner;
    FrameLayout adaptiveBanner = view.findViewById(R.id.adaptive_banner);
    if (adaptiveBanner != null) {
      missingId = R.id.progressBar;
      ProgressBar progressBar = view.findViewById(R.id.progressBar);
      if (progressBar != null) {
        missingId = R.id.recyclerview;
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        if (recyclerView != null) {
          // The root view must itself be the SwipeRefreshLayout. It is passed twice, once as the
          // binding root and once as its refresh layout.
          SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
          binding = new FragmentAllPhotoVideoBinding(
            swipeRefreshLayout, adaptiveBanner, progressBar, recyclerView, swipeRefreshLayout);

          preferenceStore = new prefs.PreferenceStore(requireActivity());
          // Each row has three spans. The span lookup gives a whole row (all 3 spans) to items
          // whose type is 2 and one span to every other item.
          GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 3);
          layoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this));

          int screenW = getResources().getDisplayMetrics().widthPixels;

          // Example: a 1080 px wide screen with 3 stored columns gives 360 px, and subtracting 10
          // px of spacing below leaves 350 px per cell. A stored column count of zero throws
          // ArithmeticException here.
          columnWidth = screenW / preferenceStore.getColumnCount();

          preferenceStore = new prefs.PreferenceStore(requireActivity());
          int spacing = getResources()
            .getDimensionPixelOffset(R.dimen._5sdp);
          columnWidth -= spacing;
          itemDecoration = new GridSpacingItemDecoration(
            preferenceStore.getColumnCount(), spacing, false);

          ((androidx.recyclerview.widget.SimpleItemAnimator) binding.recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
          binding.recyclerview.addItemDecoration(itemDecoration);
          binding.recyclerview
            .setLayoutManager(layoutManager);
          adapter = new PhotoGridAdapter(requireActivity(), columnWidth, "All");
          binding.recyclerview.setAdapter(adapter);

          // Loading starts only after the adapter is attached, because showPhotos passes results
          // straight to it.
          loadMedia();

          binding.swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

          return binding.root;
        }
      }
    }
    // Reached when any of the three child views is missing; missingId holds the first one that was
    // not found.
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Builds fresh tasks on every call because an AsyncTask can be executed only once, which lets
   * swipe-to-refresh call this repeatedly. Only one of the two tasks actually runs.
   */
  public final void loadMedia() {
    photosTask = new PhotoLoadTask(requireActivity(), this, 0);
    videosTask = new PhotoLoadTask(requireActivity(), this, 1);

    if (mode != null) {
      if (mode.equals("photos"))
        photosTask.execute(new Void[0]);
      else videosTask.execute(new Void[0]);
    } else photosTask.execute(new Void[0]);
  }

  public void showPhotos(List<PhotosDetails> newList) {
    // The cast needs an ArrayList; any other List implementation throws ClassCastException.
    photos = (ArrayList<PhotosDetails>) newList;
    binding.progressBar.setVisibility(View.GONE);
    binding.swipeRefreshLayout.setRefreshing(false);
    adapter.setPhotos(photos);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
