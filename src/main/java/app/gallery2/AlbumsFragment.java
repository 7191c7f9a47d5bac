/*
 * Lists photo or video albums in a grid, choosing between them by the static albumSource.
 * onCreateView, onRefresh and an "UpdateAlbums" broadcast each start a MediaLoadTask, using mode 0
 * for photos and 1 for videos, and pass it this fragment as its AlbumsLoadListener. onAlbumsLoaded
 * hands a result to the adapter, either directly or through AlbumLoadTask. It also saves the
 * result as JSON under "albums_list" in the PreferenceStore. onDestroyView unregisters the
 * receiver and cancels any loader task that is still running.
 */
package app.gallery2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.GalleryListBinding;
import decoration.GridSpacingItemDecoration;
import app.photos.util.NetworkUtils;
import prefs.PreferenceStore;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.utils.decorator.GridLayoutManagerWrapper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlbumsFragment extends Fragment implements AlbumsLoadListener,
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * Static, so it outlives the fragment; AlbumLoadTask and SavedAlbumsLoader both write it.
   */
  public static List<PhotosDetails> cachedAlbums;
  public GalleryListBinding binding;
  public AlbumsAdapter albumsAdapter;
  public MediaLoadTask photoLoader, videoLoader;
  /**
   * Static and read in onCreateView, so it must be set before the view is created in order to
   * choose videos.
   */
  public static String albumSource = "photos";
  public ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Posts to the main looper, so hideLoading can be called from any thread.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  public AlbumLoadTask albumLoadTask;
  public PreferenceStore cacheStore;


  /**
   * Runs when a load finishes. Without network, or with ads off, the list goes straight to the
   * adapter; otherwise it passes through AlbumLoadTask first. A null list leaves the adapter as
   * it was.
   */
  public void onAlbumsLoaded(final List<PhotosDetails> albumList) {
    // Runs before the branch, so the progress bar is hidden even when the list is null.
    hideLoading();
    if (!NetworkUtils.isNetworkAvailable(requireActivity()) || !PhotoApp.adsEnabled) {

      if (albumList != null) {
        albumsAdapter.albums = albumList;
        albumsAdapter.differ.submitList(albumList);
      }
    } else {

      if (albumList != null) {
        albumLoadTask = new AlbumLoadTask(albumList);

        albumLoadTask.execute();
      }
    }


    // Runs for every result, including null, so the cached JSON follows the latest load.
    String albumsJson = cacheStore.serializer.toJson(albumList);
    cacheStore.editor.putString("albums_list", albumsJson);
    cacheStore.editor.apply();

    // Ends the pull-to-refresh spinner that onRefresh started.
    if (binding.swipeRefresh.isRefreshing()) {
      binding.swipeRefresh.setRefreshing(false);
    }

    // The empty view shows for a non-null empty list and hides for a non-empty one.
    if (albumList != null) {
      binding.emptyView.setVisibility(albumList.isEmpty() ? View.VISIBLE : View.GONE);
    }
  }


  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_albums, container,
        false);
    // Created before the loader below starts, because onAlbumsLoaded writes to this store.
    cacheStore = new PreferenceStore(requireActivity());
    albumsAdapter = new AlbumsAdapter(albumSource);

    GridLayoutManager gridManager = new GridLayoutManager(requireContext(), 3);
    gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        return 3 - (position % 3);
      }
    });

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.setLayoutManager(gridManager);
    // the grid manager above is replaced right away by this one
    final GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(requireActivity(), 3);
    binding.recyclerView.setLayoutManager(layoutManager);

    binding.recyclerView.setAdapter(albumsAdapter);

    int spacing = getResources().getDimensionPixelOffset(R.dimen._10sdp);
    ((androidx.recyclerview.widget.SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(
        false);
    binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
        spacing, true));
    // Only the exact string "photos" loads photos; any other value loads videos.
    if (albumSource.equals("photos")) {
      photoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 0);
      photoLoader.execute();
    } else {
      videoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 1);
      videoLoader.execute();
    }
    binding.swipeRefresh.setOnRefreshListener(this);
    final IntentFilter intentFilter = new IntentFilter("UpdateAlbums");
    // Registered on every onCreateView; onDestroyView() unregisters it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) requireActivity().registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    else requireActivity().registerReceiver(updateReceiver, intentFilter);


    return binding.mRoot;

  }

  @Override
  public void onDestroyView() {

    // Removes the receiver that onCreateView registered; a NullPointerException raised here is
    // swallowed.
    try {
      requireActivity().unregisterReceiver(updateReceiver);
    } catch (NullPointerException ex) {

    }

    // Only tasks still in the RUNNING state are cancelled; pending or finished tasks are left
    // alone.
    if (photoLoader != null && photoLoader.getStatus() == AsyncTask.Status.RUNNING) {
      photoLoader.cancel(true);
    }
    if (videoLoader != null && videoLoader.getStatus() == AsyncTask.Status.RUNNING) {
      videoLoader.cancel(true);
    }
    if (albumLoadTask != null && albumLoadTask.getStatus() == AsyncTask.Status.RUNNING) {
      albumLoadTask.cancel(true);
    }
    super.onDestroyView();
  }


  public final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(final Context context, final Intent intent) {
      // With no UpdateType, or an unknown one, nothing reloads, but the delayed scrollToPosition(0) below still
      // runs 2000 ms later.
      if (intent.getAction().equals("UpdateAlbums")) {
        // The extra is checked for null before equals is called on it, so a broadcast without
        // UpdateType cannot throw here.
        if (intent.getStringExtra("UpdateType") != null) {
          if (intent.getStringExtra("UpdateType").equals("photo")) {
            photoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 0);
            photoLoader.execute();
          } else if (intent.getStringExtra("UpdateType").equals("video")) {
            videoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 1);
            videoLoader.execute();
          }
        }
      }

      // The Handler uses the looper of the thread running onReceive, which is the main thread for
      // a receiver registered without a handler.
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {

          binding.recyclerView.scrollToPosition(0);
        }
      }, 2000);
    }
  };


  /**
   * Used only when the network is up and ads are enabled. It does no background work; on the main
   * thread it stores the list given to its constructor in cachedAlbums, installs it in the adapter
   * and then runs AlbumsPostLoadRunnable.
   */
  @SuppressLint("StaticFieldLeak")
  public class AlbumLoadTask extends AsyncTask<Void, Void, List<PhotosDetails>> {
    public List<PhotosDetails> albums;

    public AlbumLoadTask(List<PhotosDetails> albums) {
      this.albums = albums;
    }

    @Override
    public List<PhotosDetails> doInBackground(Void... voids) {

      return null;
    }

    @Override
    public void onPostExecute(List<PhotosDetails> albums1) {
      super.onPostExecute(albums1);
      cachedAlbums = albums;
      albumsAdapter.setAlbums(cachedAlbums);
      // onPostExecute already runs on the UI thread, so runOnUiThread runs the runnable at once
      // instead of queueing it.
      requireActivity().runOnUiThread(new AlbumsPostLoadRunnable(AlbumsFragment.this));


    }
  }

  @Override
  public void onRefresh() {
    // Follows the same path as onCreateView; onAlbumsLoaded later stops the refreshing indicator.
    if (albumSource.equals("photos")) {
      photoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 0);
      photoLoader.execute();
    } else {
      videoLoader = new MediaLoadTask(requireActivity(), AlbumsFragment.this, 1);
      videoLoader.execute();
    }
  }

  public final void hideLoading() {
    // Recreates the main-thread handler if the field was cleared.
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper());
    }
    // Hides the progress bar 100 ms later, on the main thread.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {

        binding.progressBar.setVisibility(View.GONE);
      }
    }, 100);
  }
}
