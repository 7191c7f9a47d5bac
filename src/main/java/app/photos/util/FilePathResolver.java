/*
 * Turns a content or file Uri into a filesystem path. Document Uris from the external-storage,
 * downloads and media providers are first rewritten into a direct path, a downloads row Uri, or a
 * MediaStore table plus an _id selection. Content Uris are then queried for the DATA column, and
 * file Uris give their path. Any other scheme, or a failed or empty query, gives null.
 */
package app.photos.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

public class FilePathResolver {

    @SuppressLint("NewApi")
    public static String getFilePath(Context context, Uri uri) {

        String selection = null;
        String[] selectionArgs = null;

        if (DocumentsContract.isDocumentUri(context.getApplicationContext(), uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // For an id such as "primary:DCIM/a.jpg", the part after the colon is appended to
                // the primary external storage root, whatever volume the id names.
                return Environment.getExternalStorageDirectory() + "/" + split[1];

            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A numeric id is a row of the public downloads; any other id ("raw:...", "msf:...")
                // leaves the document URI itself to be queried below.
                String id = DocumentsContract.getDocumentId(uri);
                if (TextUtils.isDigitsOnly(id)) uri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String docId = DocumentsContract.getDocumentId(uri);
                String[] split = docId.split(":");
                // For a media id such as "image:42", type is "image" and 42 becomes the _id
                // argument. An unrecognised type leaves uri as the document Uri but still applies
                // the _id selection.
                String type = split[0];

                if ("image".equals(type)) {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }

        }

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            final String[] projection = {
                    MediaStore.Files.FileColumns.DATA
            };

            // Try-with-resources closes the cursor. Any exception, including a null cursor from
            // the query, returns null, and an empty cursor falls through to the final null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null)) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(columnIndex);
                }
            } catch (Exception ex) {
                return null;
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }
}
