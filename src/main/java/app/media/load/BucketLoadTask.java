/*
 * Lists media folders holding videos (mode 0) or images (any other mode), one entry per folder
 * name. doInBackground queries MediaStore newest-first, makes a Bucket for each row whose file
 * exists on disk, then keeps the first Bucket seen for each display name, so each folder's first
 * image is its most recently modified file. onPostExecute passes the list to the callback through
 * deliverResult.
 */
package app.media.load;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.example.photogallery.model.Bucket;

import listener.FileSelectionListener;

import vault.VaultAddMediaFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BucketLoadTask extends AsyncTask<Void, Void, List<Bucket>> {

    // 0 loads video buckets, any other value loads image buckets
    public final int mode;
    /**
     * Held weakly so the running task does not keep the Context alive; doInBackground reads it
     * once at its start.
     */
    public WeakReference<Context> contextRef;
    public FileSelectionListener callback;

    public BucketLoadTask(Context context, FileSelectionListener callback, int mode) {
        this.mode = mode;
        contextRef = new WeakReference<Context>(context);
        this.callback = callback;
    }

    public List<Bucket> doInBackground(Void... params) {
        Context context = contextRef.get();
        List<Bucket> allDirectories = new ArrayList<>();
        List<Bucket> buckets = new ArrayList<>();
        boolean found;
        Uri mediaUri;
        String[] projection;
        if (mode == 0) {
            mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            projection = new String[]{MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.DATE_MODIFIED};
        } else {
            mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            projection = new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED};
        }
        // The sort key names the images column, but the image and video collections share the same
        // date_modified column, so rows come newest first in either mode.
        Cursor cursor = context.getContentResolver().query(mediaUri, projection, null, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Bucket bucket = new Bucket();
                // Name, path and bucket id sit at indices 0 to 2 in both projections, so the same
                // reads work for either mode.
                String name = cursor.getString(cursor.getColumnIndex(projection[0]));
                String path = cursor.getString(cursor.getColumnIndex(projection[1]));
                String id = cursor.getString(cursor.getColumnIndex(projection[2]));
                File file = new File(path);

                // A null display name becomes "0" before the name comparison below runs.
                bucket.setName(name == null ? "0" : name);
                bucket.setFirstImage(path);
                bucket.setBucketId(id);
                if (mode != 0) {
                    bucket.setType(0);
                }
                bucket.setTotalSize(0);
                // Rows whose file is gone from disk produce no Bucket.
                if (file.exists()) {
                    buckets.add(bucket);
                }
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }

        // keep only the first (most recent) entry per bucket name
        for (Bucket newBucket : buckets) {
            found = false;
            for (Bucket existingBucket : allDirectories) {
                // Example: rows Camera, Screenshots, Camera in newest-first order keep Camera with
                // the newest path, then Screenshots; the later Camera row is dropped.
                if (existingBucket.getName().equals(newBucket.getName())) {
                    found = true;
                }
            }
            if (!found) {
                allDirectories.add(newBucket);
            }
        }
        return allDirectories;
    }

    @Override
    public void onPostExecute(List<Bucket> allDirectories) {
        deliverResult(allDirectories);
    }

    public void deliverResult(List<Bucket> buckets) {
        // The list goes to the callback cast to VaultAddMediaFragment, so any other listener type
        // throws ClassCastException.
        super.onPostExecute(buckets);
        ((VaultAddMediaFragment) callback).onShowListBucket(buckets);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Runs on the calling thread before doInBackground, so a null callback fails here with a
        // NullPointerException rather than after the query.
        Objects.requireNonNull(callback);
    }
}
