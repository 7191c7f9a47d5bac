/*
 * Loads the images or videos of one MediaStore bucket into PhotosDetails objects, newest-modified
 * first. Both methods build the same projection and filter by BUCKET_ID. They walk the cursor
 * once, copying name, path, size, date added and mime type, and build a content Uri from each
 * row's _id. Every item starts unselected. A failure while reading is printed, and the rows read
 * so far are returned; a null or empty cursor gives an empty list.
 */
package app.photos.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.photogallery.model.PhotosDetails;

import java.util.ArrayList;
import java.util.List;

public class MediaQueryHelper {

    public static List<PhotosDetails> loadImagesFromBucket(String bucketId, Context context) {
        ArrayList<PhotosDetails> result = new ArrayList<>();
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] columnsToReturn = new String[]{
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.BUCKET_ID
        };

        // The "?" placeholder is bound to bucketId through filterValues rather than written into
        // the SQL text.
        String filter = MediaStore.Images.Media.BUCKET_ID + " =?";
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        String[] filterValues = {bucketId};

        ContentResolver resolver = context.getContentResolver();
        Cursor imagesCursor = resolver.query(externalContentUri, columnsToReturn, filter, filterValues, orderBy);

        // The do-while reads the current row before calling moveToNext(), so it runs only when
        // there is at least one row.
        if (imagesCursor != null && imagesCursor.getCount() > 0) {
            try {
                imagesCursor.moveToFirst();
                do {
                    PhotosDetails photo = new PhotosDetails();
                    photo.setName(imagesCursor.getString(imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)));
                    photo.setPath(imagesCursor.getString(imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                    // Size is kept as the column's string form of a byte count, for example
                    // "204800".
                    photo.setSize(imagesCursor.getString(imagesCursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)));
                    // DATE_ADDED holds seconds since the epoch, stored here as its string.
                    photo.setDateCreated(imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));
                    photo.setMieType(imagesCursor.getString(imagesCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                    int id = imagesCursor.getInt(imagesCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    photo.setUri(uri);
                    photo.setSelected(false);
                    result.add(photo);
                } while (imagesCursor.moveToNext());

                imagesCursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (imagesCursor != null) {
            imagesCursor.close();
        }

        return result;
    }

    /**
     * Same walk as loadImagesFromBucket(), but against the video table, with each Uri built on the
     * video content Uri.
     */
    public static List<PhotosDetails> loadVideosFromBucket(String bucketId, Context context) {
        ArrayList<PhotosDetails> result = new ArrayList<>();
        Uri externalContentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] columnsToReturn = new String[]{
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.BUCKET_ID
        };

        String filter = MediaStore.Video.Media.BUCKET_ID + " =?";
        String orderBy = MediaStore.Video.Media.DATE_MODIFIED + " DESC";

        String[] filterValues = {bucketId};

        ContentResolver resolver = context.getContentResolver();
        Cursor videosCursor = resolver.query(externalContentUri, columnsToReturn, filter, filterValues, orderBy);

        if (videosCursor != null && videosCursor.getCount() > 0) {
            try {
                videosCursor.moveToFirst();
                do {
                    PhotosDetails photo = new PhotosDetails();

                    photo.setName(videosCursor.getString(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)));
                    photo.setPath(videosCursor.getString(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                    photo.setSize(videosCursor.getString(videosCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)));
                    photo.setDateCreated(videosCursor.getString(videosCursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)));
                    photo.setMieType(videosCursor.getString(videosCursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                    int id = videosCursor.getInt(videosCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                    photo.setUri(uri);
                    photo.setSelected(false);
                    result.add(photo);
                } while (videosCursor.moveToNext());

                videosCursor.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (videosCursor != null) {
            videosCursor.close();
        }

        return result;
    }
}
