/*
 * Restores the album list cached as JSON under "albums_list" in the fragment's PreferenceStore
 * into the static cachedAlbums. When the restored list has entries, it is shown in the fragment's
 * adapter. The loading indicator is hidden in either case.
 */
package app.gallery2;

import android.os.Handler;

import com.example.photogallery.model.PhotosDetails;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import prefs.PreferenceStore;

public class SavedAlbumsLoader implements Runnable {

  public final AlbumsFragment fragment;

  public SavedAlbumsLoader(AlbumsFragment albumsFragment) {
    fragment = albumsFragment;
  }

  @Override
  public void run() {
    PreferenceStore store = fragment.cacheStore;
    String albumsJson = store.preferences.getString("albums_list", null);
    // The TypeToken carries the generic list type, so the elements come back as PhotosDetails
    // objects.
    AlbumsFragment.cachedAlbums = (List<PhotosDetails>) store.serializer.fromJson(albumsJson,
        new TypeToken<List<PhotosDetails>>() {}.getType());


    // Only a non-empty list replaces the adapter's albums. The scrollToPosition(0) call then runs 500 ms later
    // from the UI thread.
    if (AlbumsFragment.cachedAlbums != null && AlbumsFragment.cachedAlbums.size() > 0) {
      fragment.hideLoading();

      fragment.albumsAdapter.setAlbums(AlbumsFragment.cachedAlbums);
      fragment.requireActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {

          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

              fragment.binding.recyclerView.scrollToPosition(0);
            }
          }, 500);
        }
      });
    } else {
      fragment.hideLoading();
    }
  }
}
