// Stand-in for the device's MediaStore provider (authority "media"): rows for the files that really lie in external storage.
package media;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Each call indexes external storage afresh into an in-memory table and runs the caller's
 * projection, selection and order on it. Files under a hidden folder are only in the Files table,
 * with media_type 0, as the media scanner leaves them. Inserting a row makes its file, deleting one deletes it.
 */
public class MediaStoreProvider extends ContentProvider {
    static final String MIME_TYPES = " jpg=image/jpeg jpeg=image/jpeg png=image/png gif=image/gif webp=image/webp bmp=image/bmp"
            + " mp4=video/mp4 3gp=video/3gpp mkv=video/x-matroska webm=video/webm mov=video/quicktime avi=video/x-msvideo"
            + " mp3=audio/mpeg m4a=audio/mp4 wav=audio/x-wav aac=audio/aac ogg=audio/ogg amr=audio/amr"
            + " pdf=application/pdf txt=text/plain doc=application/msword xls=application/vnd.ms-excel"
            + " ppt=application/vnd.ms-powerpoint apk=application/vnd.android.package-archive ";

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase index() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, _size INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, mime_type TEXT, media_type INTEGER, bucket_id TEXT,"
                + " bucket_display_name TEXT, duration INTEGER)");
        addFiles(db, Environment.getExternalStorageDirectory());
        return db;
    }

    private void addFiles(SQLiteDatabase db, File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File file : children) {
            if (file.isDirectory()) {
                addFiles(db, file);
                continue;
            }
            String name = file.getName();
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            String mime = MIME_TYPES.contains(" " + ext + "=") ? MIME_TYPES.split(" " + ext + "=")[1].split(" ")[0] : null;
            boolean hidden = file.getPath().contains("/.");
            int type = hidden || mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
            ContentValues row = new ContentValues();
            // Ids come from the path's hash, so a file keeps its id across calls and two paths can
            // share one, whereas MediaStore assigns its own row ids.
            row.put("_id", file.getPath().hashCode() & 0x7fffffff);
            row.put("_data", file.getPath());
            row.put("_display_name", name);
            row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
            row.put("_size", file.length());
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("mime_type", mime);
            row.put("media_type", type);
            row.put("bucket_id", String.valueOf(file.getParent().toLowerCase(Locale.ROOT).hashCode()));
            row.put("bucket_display_name", file.getParentFile().getName());
            // Duration is always 0 here, even for video and audio, whereas MediaStore records a
            // media file's length.
            row.put("duration", 0);
            db.insert("files", null, row);
        }
    }

    /** The rows a uri names: its collection (images, video, audio or all files), or one row by id. */
    private static String where(Uri uri, String selection, List<String> args) {
        List<String> segments = uri.getPathSegments();
        String where = segments.contains("images") ? "media_type=1" : segments.contains("video") ? "media_type=3"
                : segments.contains("audio") ? "media_type=2" : "1";
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=?";
            args.add(0, last);
        }
        return selection == null || selection.isEmpty() ? where : where + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = index();
        List<String> args = new ArrayList<>(selectionArgs == null ? List.of() : Arrays.asList(selectionArgs));
        String where = where(uri, selection, args);
        return new CursorWrapper(db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder)) {
            @Override
            public void close() {
                super.close();
                db.close();
            }
        };
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** The new row's file lies under Pictures, named by the values' display name or else by the time, as a JPEG. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String name = values.containsKey("_display_name") ? values.getAsString("_display_name") : System.currentTimeMillis() + ".jpg";
        // The collection in the uri and any relative_path in the values are ignored, whereas
        // MediaStore places the new file by them.
        File file = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + name);
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        return ContentUris.withAppendedId(uri, file.getPath().hashCode() & 0x7fffffff);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                if (new File(cursor.getString(0)).delete()) count++;
            }
        }
        return count;
    }

    /**
     * Updates change nothing and return 0 here, whereas MediaStore writes the values to the
     * matching rows.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** MediaStore.createDeleteRequest asks here for the PendingIntent of the system's confirmation screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Every method gets this same answer here, whereas MediaStore's provider handles each of
        // its call methods in its own way.
        Intent confirm = new Intent("android.provider.action.DELETE_REQUEST").putExtras(extras);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT));
        return result;
    }
}
