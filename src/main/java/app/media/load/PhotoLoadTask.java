/*
 * Builds the flat, newest-first list behind a date-grouped media grid: item entries (type 0), with
 * a date header entry (type 2) placed before each run of items that share one formatted day. Mode
 * 0 reads image and video rows from the MediaStore Files collection; any other mode reads only the
 * video collection. In both branches the first row is handled before the loop as a header followed
 * by an item, while later rows add a header only when their date string differs from the running
 * currentDate. The list reaches the callback as an AllPhotosFragment through onPostExecute and
 * deliverResult, and onPreExecute shows that fragment's progress bar first.
 */
package app.media.load;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;

import com.example.photogallery.model.PhotosDetails;

import app.gallery2.AllPhotosFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PhotoLoadTask extends AsyncTask<Void, Void, List<PhotosDetails>> {

    // 0 loads images and videos, any other value loads videos only
    public final int mode;
    /**
     * Held weakly so the running task does not keep the Context alive.
     */
    public WeakReference<Context> contextRef;
    public PhotoListCallback callback;

    public PhotoLoadTask(Context context, PhotoListCallback callback, int mode) {
        this.mode = mode;
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }


    /**
     * Runs off the main thread; returns an empty list when the query yields no cursor or no rows.
     */
    public List<PhotosDetails> doInBackground(Void... params) {
        Context context = contextRef.get();

        List<PhotosDetails> details = new ArrayList<>();
        if (mode == 0) {
            // The selection keeps only rows whose media_type is the image type or the video type,
            // so other files in the Files collection are left out.
            Uri filesUri = MediaStore.Files.getContentUri("external");
            String[] projection = {MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Files.FileColumns.MIME_TYPE,MediaStore.Images.ImageColumns._ID};
            String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
            // Newest-first order puts rows of the same day next to each other, which the header
            // grouping below relies on.
            Cursor cursor = context.getContentResolver().query(filesUri, projection, selection, null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                // The formatter's day-month-year string is the grouping key; it uses the default
                // locale, so month names follow the device language.
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                Date now = Calendar.getInstance().getTime();
                cursor.moveToFirst();
                String modifiedSeconds = cursor.getString(cursor.getColumnIndex(projection[4]));
                String currentDate;
                try {
                    // date_modified holds seconds while the formatter takes milliseconds, so 1000
                    // seconds becomes 1000000 ms. A null or non-numeric value throws
                    // NumberFormatException and the first header falls back to today's date.
                    currentDate = formatter.format(Long.parseLong(modifiedSeconds) * 1000);
                } catch (NumberFormatException e) {
                    currentDate = formatter.format(now);
                }
                PhotosDetails photosDetails = new PhotosDetails();
                photosDetails.setType(2);
                photosDetails.setSelected(false);
                photosDetails.setMonthName(currentDate);
                String path = cursor.getString(cursor.getColumnIndex(projection[0]));
                // This header's path is the literal prefix joined to the bucket display name, not
                // a file path.
                photosDetails.setPath("abc" + path);
                photosDetails.setName(currentDate);
                // The year stored on headers is the current year, not the year of the item.
                photosDetails.setCurrent_year(yearFormat.format(now));
                photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                // The first row's _ID is reused for both the header's Uri and the first item's
                // Uri.
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                // A MIME type containing "image" selects the images collection; anything else,
                // including a null type, selects the video collection.
                Uri headerCollectionUri = photosDetails.getMieType() != null && photosDetails.getMieType().contains("image")
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Uri imageUri = Uri.withAppendedPath(headerCollectionUri, String.valueOf(id));
                photosDetails.setUri(imageUri);
                details.add(photosDetails);

                // The first item is added without the file-exists check that later rows get.
                photosDetails = new PhotosDetails();
                photosDetails.setName(cursor.getString(cursor.getColumnIndex(projection[0])));
                photosDetails.setPath(cursor.getString(cursor.getColumnIndex(projection[1])));
                photosDetails.setBucketId(cursor.getString(cursor.getColumnIndex(projection[2])));
                photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                photosDetails.setType(0);
                photosDetails.setMonthName(currentDate);
                photosDetails.setSelected(false);
                photosDetails.setTotalSize(0);
                Uri itemCollectionUri = photosDetails.getMieType() != null && photosDetails.getMieType().contains("image")
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                imageUri = Uri.withAppendedPath(itemCollectionUri, String.valueOf(id));
                photosDetails.setUri(imageUri);
                details.add(photosDetails);
                // Example: rows dated D1, D1, D2 give header D1, item, item, header D2, item.
                while (cursor.moveToNext()) {
                    photosDetails = new PhotosDetails();
                    String name = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String bucketId = cursor.getString(cursor.getColumnIndex(projection[2]));
                    File file = new File(filePath);
                    modifiedSeconds = cursor.getString(cursor.getColumnIndex(projection[4]));
                    // Stays empty if the date cannot be parsed; an empty string differs from any
                    // formatted date, so such a row opens a header with an empty name.
                    String dateModified = "";
                    try {
                        dateModified = formatter.format(Long.parseLong(modifiedSeconds) * 1000);
                    } catch (NumberFormatException ignored) {
                    }
                    photosDetails.setName(name);
                    photosDetails.setPath(filePath);
                    photosDetails.setBucketId(bucketId);
                    photosDetails.setTotalSize(0);
                    photosDetails.setType(0);
                    photosDetails.setMonthName(dateModified);
                    photosDetails.setSelected(false);
                    photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                    id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    // With a null MIME type the item gets no Uri.
                    if (photosDetails.getMieType() != null) {
                        imageUri = photosDetails.getMieType().contains("image")
                                ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        imageUri = Uri.withAppendedPath(imageUri, String.valueOf(id));
                        photosDetails.setUri(imageUri);
                    }
                    // A row whose file is missing adds neither a header nor an item and leaves
                    // currentDate unchanged, so the next existing row is compared with the last
                    // group actually added.
                    if (file.exists()) {
                        if (!dateModified.equals(currentDate)) {
                            currentDate = dateModified;
                            PhotosDetails dateHeader = new PhotosDetails();
                            dateHeader.setType(2);
                            // The header takes the path of the row that opens its group.
                            dateHeader.setPath(filePath);
                            dateHeader.setName(currentDate);
                            dateHeader.setSelected(false);
                            dateHeader.setMonthName(dateModified);
                            dateHeader.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                            dateHeader.setCurrent_year(yearFormat.format(now));
                            dateHeader.setUri(imageUri);
                            details.add(dateHeader);

                        }
                        details.add(photosDetails);
                    }
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        } else {
            // Video-only branch: it queries the video collection directly, so no media_type
            // selection is needed.
            Uri allVideosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.BUCKET_ID, MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DATE_MODIFIED, MediaStore.Video.VideoColumns.MIME_TYPE, MediaStore.Video.VideoColumns._ID};
            Cursor cursor = context.getContentResolver().query(allVideosUri, projection, null, null, MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC");
            if (cursor != null && cursor.getCount() > 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("dd MMMM yyyy");
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                Date now = Calendar.getInstance().getTime();
                cursor.moveToFirst();
                String currentDate = formatter.format(Long.parseLong(cursor.getString(cursor.getColumnIndex(projection[4]))) * 1000);
                PhotosDetails photosDetails = new PhotosDetails();
                photosDetails.setType(2);
                photosDetails.setSelected(false);
                photosDetails.setMonthName(currentDate);
                photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                // This header's path is the literal prefix joined to the first row's file path.
                photosDetails.setPath("as" + cursor.getString(cursor.getColumnIndex(projection[1])));
                photosDetails.setName(currentDate);
                photosDetails.setSelected(false);
                photosDetails.setCurrent_year(yearFormat.format(now));
                // Headers in this branch get no Uri.
                details.add(photosDetails);

                photosDetails = new PhotosDetails();
                photosDetails.setName(cursor.getString(cursor.getColumnIndex(projection[0])));
                photosDetails.setPath(cursor.getString(cursor.getColumnIndex(projection[1])));
                photosDetails.setBucketId(cursor.getString(cursor.getColumnIndex(projection[2])));
                photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                // The item Uri is the video collection Uri with the row's _ID appended as a path
                // segment.
                photosDetails.setUri(Uri.withAppendedPath(allVideosUri, cursor.getString(cursor.getColumnIndex(projection[6]))));
                photosDetails.setType(0);
                photosDetails.setSelected(false);
                photosDetails.setTotalSize(0);
                photosDetails.setMonthName(currentDate);
                details.add(photosDetails);
                while (cursor.moveToNext()) {
                    photosDetails = new PhotosDetails();
                    String name = cursor.getString(cursor.getColumnIndex(projection[0]));
                    String filePath = cursor.getString(cursor.getColumnIndex(projection[1]));
                    String bucketId = cursor.getString(cursor.getColumnIndex(projection[2]));
                    File file = new File(filePath);
                    String modifiedSeconds = cursor.getString(cursor.getColumnIndex(projection[4]));
                    // A null date leaves the item without a month name and skips the header check,
                    // keeping currentDate as it was.
                    if (modifiedSeconds != null) {
                        String dateModified = formatter.format(Long.parseLong(modifiedSeconds) * 1000);
                        photosDetails.setMonthName(dateModified);
                        // The header is added before the file-exists check below, so a group can
                        // start from a row whose own item is then dropped.
                        if (!dateModified.equals(currentDate)) {
                            currentDate = dateModified;
                            PhotosDetails dateHeader = new PhotosDetails();
                            dateHeader.setType(2);
                            dateHeader.setPath(filePath);
                            dateHeader.setName(currentDate);
                            dateHeader.setSelected(false);
                            dateHeader.setMonthName(dateModified);
                            dateHeader.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                            dateHeader.setCurrent_year(yearFormat.format(now));
                            details.add(dateHeader);
                        }
                    }
                    photosDetails.setName(name);
                    photosDetails.setPath(filePath);
                    photosDetails.setSelected(false);
                    photosDetails.setBucketId(bucketId);
                    photosDetails.setMieType(cursor.getString(cursor.getColumnIndex(projection[5])));
                    photosDetails.setUri(Uri.withAppendedPath(allVideosUri, cursor.getString(cursor.getColumnIndex(projection[6]))));
                    photosDetails.setTotalSize(0);
                    photosDetails.setType(0);
                    if (file.exists()) {
                        details.add(photosDetails);
                    }
                }
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return details;
    }

    /**
     * Runs on the main thread with doInBackground's list.
     */
    @Override
    public void onPostExecute(List<PhotosDetails> photosDetails) {
        deliverResult(photosDetails);
    }

    public void deliverResult(List<PhotosDetails> photosDetails) {
        // The callback is cast to AllPhotosFragment, so any other PhotoListCallback type throws
        // ClassCastException.
        super.onPostExecute(photosDetails);
        ((AllPhotosFragment) callback).showPhotos(photosDetails);
    }

    @Override
    public void onPreExecute() {
        // Runs on the main thread before doInBackground, so the progress bar is visible while the
        // query runs; the same cast to AllPhotosFragment applies.
        super.onPreExecute();
        ((AllPhotosFragment) callback).binding.progressBar.setVisibility(View.VISIBLE);
    }
}
