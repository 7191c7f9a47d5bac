/*
 * Loads album buckets from MediaStore in the background. Mode 0 queries images and any other mode
 * queries videos, each sorted with the most recently modified first. Every row becomes a
 * PhotosDetails, and then only the first row seen for each bucket id is kept, so each bucket is
 * represented by its most recently modified file. Before the query runs, onPreExecute submits a
 * SavedAlbumsLoader to the fragment's executor. The result reaches onAlbumsLoaded on the main
 * thread. The callback must be an AlbumsFragment, since every delivery path casts it.
 */
package app.gallery2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.photogallery.model.PhotosDetails;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Async Task Class
 * Loads Bucket Data
 * Calculate Cover Photo
 * for each Bucket
 */

public class MediaLoadTask extends AsyncTask {
  public AlbumsLoadListener callback;
  /**
   * Held weakly, so a running task does not keep the context from being garbage-collected.
   */
  public WeakReference<Context> contextRef;
  public final int mode;

  public MediaLoadTask(Context context, AlbumsLoadListener callback, int mode) {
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
   * Runs on the background thread. The two branches differ only in the media type filter; both
   * fill the same fields and both set type 0.
   */
  public List queryBuckets() {
    Cursor cursor;
    switch (mode) {
      case 0:
        Context context = contextRef.get();
        List<PhotosDetails> buckets = new ArrayList<>();
        List<PhotosDetails> albums = new ArrayList<>();
        String[] IMAGE_PROJECTION = {
          MediaStore.Files.FileColumns._ID,
          MediaStore.Files.FileColumns.DATA,
          MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
          MediaStore.Files.FileColumns.BUCKET_ID
        };
        Uri queryUris = MediaStore.Files.getContentUri("external");
        cursor = context
          .getContentResolver()
          .query(queryUris, IMAGE_PROJECTION, "media_type" + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, null, "date_modified DESC");
        // A null or empty cursor leaves the list empty, and an empty bucket list is returned.
        if (cursor != null && cursor.getCount() > 0) {
          while (cursor.moveToNext()) {

            PhotosDetails album = new PhotosDetails();
            String name = cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[2]));
            // A null bucket display name is stored as the string "0".
            if (name == null) name = "0";
            album.setType(0);
            album.setID(cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[0])));
            album.setPath(cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[1])));
            album.setName(name);
            album.setBucketId(cursor.getString(cursor.getColumnIndex(IMAGE_PROJECTION[3])));
            albums.add(album);
          }
        }
        if (cursor != null) cursor.close();

        // Keeps the first item for each bucket id, in query order. Example: rows with bucket ids
        // A, B, A yield [first A, B]. Each item is checked against every bucket kept so far.
        for (PhotosDetails item : albums) {
          boolean add = false;
          for (PhotosDetails bucket : buckets) {
            if (bucket.getBucketId().equals(item.getBucketId())) {
              add = true;
              break;
            }
          }
          if (!add) buckets.add(item);
        }

        return buckets;
      default:
        Context context1 = contextRef.get();
        List<PhotosDetails> buckets1 = new ArrayList<>();
        List<PhotosDetails> albums1 = new ArrayList<>();
        String[] VIDEO_PROJECTION = {
          MediaStore.Files.FileColumns._ID,
          MediaStore.Files.FileColumns.DATA,
          MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
          MediaStore.Files.FileColumns.BUCKET_ID
        };
        Uri queryUri = MediaStore.Files.getContentUri("external");
        cursor = context1
          .getContentResolver()
          .query(queryUri, VIDEO_PROJECTION, "media_type" + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, null, "date_modified DESC");
        if (cursor != null && cursor.getCount() > 0) {
          while (cursor.moveToNext()) {

            PhotosDetails album = new PhotosDetails();
            String name = cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[2]));
            if (name == null) name = "0";

            album.setType(0);
            album.setID(cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[0])));
            album.setPath(cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[1])));
            album.setName(name);
            album.setBucketId(cursor.getString(cursor.getColumnIndex(VIDEO_PROJECTION[3])));
            albums1.add(album);
          }
        }
        if (cursor != null) cursor.close();

        for (PhotosDetails item : albums1) {
          boolean add = false;
          for (PhotosDetails bucket : buckets1) {
            if (bucket.getBucketId().equals(item.getBucketId())) {
              add = true;
              break;
            }
          }
          if (!add) buckets1.add(item);
        }
        return buckets1;
    }
  }

  /**
   * Both modes hand the whole list to the same AlbumsFragment callback.
   */
  public void deliverPhotos(List buckets) {
    switch (mode) {
      case 0:
        super.onPostExecute(buckets);
        ((AlbumsFragment) callback).onAlbumsLoaded(buckets);
        break;
      default:
        super.onPostExecute(buckets);
        ((AlbumsFragment) callback).onAlbumsLoaded(buckets);
        break;
    }
  }

  /**
   * Ignores its arguments; queryBuckets picks the media type from mode.
   */
  @Override
  public Object doInBackground(Object[] objects) {
    switch (mode) {
      case 0:
        return queryBuckets();
      default:
        return queryBuckets();
    }
  }


  /**
   * Called on the main thread with the list returned by doInBackground.
   */
  @Override
  public void onPostExecute(Object o) {
    switch (mode) {
      case 0:
        deliverPhotos((List) o);
        break;
      default:
        deliverPhotos((List) o);
        break;
    }
  }

  /**
   * Runs on the main thread before doInBackground, so the saved-albums work is submitted to the
   * fragment's executor before the MediaStore query starts.
   */
  @Override
  public void onPreExecute() {
    switch (mode) {
      case 0:
        super.onPreExecute();
        ((AlbumsFragment) callback).executor.execute(new SavedAlbumsLoader
          ((AlbumsFragment) callback));
        break;
      default:
        super.onPreExecute();
        ((AlbumsFragment) callback).executor.execute(new SavedAlbumsLoader
          ((AlbumsFragment) callback));
        break;
    }
  }

}
