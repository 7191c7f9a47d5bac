/*
 * Loads the files of one bucket in the background: images for mode 0 and videos for any other
 * mode. The bucket id is the first argument passed to execute. On the main thread, the result is
 * stored in the static PhotosByFolderActivity.photoList, the progress bar is hidden and the
 * adapter receives the list. The callback must be a PhotosByFolderActivity, because onResult casts
 * it.
 */
package app.gallery2;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import app.photos.util.MediaQueryHelper;

import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Objects;

public class PhotosLoadTask extends AsyncTask {
  /**
   * Held weakly; MediaQueryHelper receives whatever get() returns at load time.
   */
  public WeakReference<Context> contextRef;
  public CompleteListener callback;
  public final int mode;

  public PhotosLoadTask(Context context, CompleteListener callback, int mode) {
    this.mode = mode;
    if (mode != 1) {
      this.contextRef = new WeakReference<>(context);
      this.callback = callback;
    } else {
      this.contextRef = new WeakReference<>(context);
      this.callback = callback;
    }
  }

  /**
   * Only the first bucket id is used; any further arguments are ignored.
   */
  public List loadInBackground(String... bucketId) {
    switch (mode) {
      case 0:
        return MediaQueryHelper.loadImagesFromBucket(bucketId[0], contextRef.get());
      default:
        return MediaQueryHelper.loadVideosFromBucket(bucketId[0], contextRef.get());
    }
  }

  @Override
  public void onPreExecute() {
    switch (mode) {
      case 0:
        super.onPreExecute();
        // Throws NullPointerException before any background work starts if no callback was given.
        Objects.requireNonNull(callback);
        break;
      default:
        super.onPreExecute();
        Objects.requireNonNull(callback);
        break;
    }
  }

  public void onResult(List results) {
    switch (mode) {
      case 0: {
        super.onPostExecute(results);
        PhotosByFolderActivity activity = (PhotosByFolderActivity) callback;
        Objects.requireNonNull(activity);
        // Static, so the folder menu handler indexes this same list by selection position.
        PhotosByFolderActivity.photoList = results;

        activity.progressBar.setVisibility(View.GONE);
        activity.photosAdapter.setPhotos(results);
        break;
      }
      default: {
        super.onPostExecute(results);
        PhotosByFolderActivity activity = (PhotosByFolderActivity) callback;
        Objects.requireNonNull(activity);
        PhotosByFolderActivity.photoList = results;

        activity.progressBar.setVisibility(View.GONE);
        activity.photosAdapter.setPhotos(results);
        break;
      }
    }
  }

  /**
   * Calling execute with no arguments throws ArrayIndexOutOfBoundsException here, and a first
   * argument that is not a String throws ClassCastException.
   */
  @Override
  public Object doInBackground(Object[] objects) {
    switch (mode) {
      case 0:
        return loadInBackground((String) objects[0]);
      default:
        return loadInBackground((String) objects[0]);
    }
  }

  @Override
  public void onPostExecute(Object o) {
    switch (mode) {
      case 0:
        onResult((List) o);
        break;
      default:
        onResult((List) o);
        break;
    }
  }
}
