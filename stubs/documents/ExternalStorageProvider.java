// Stand-in for the device's external-storage documents provider (authority com.android.externalstorage.documents): root "primary" over external storage.
package documents;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriPermission;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLConnection;

/**
 * A document id is "primary:" and a path under external storage. It answers a tree's document and
 * children uris, opens and deletes a document. As the device does for another app's documents, it
 * serves a tree only to a caller holding a persisted grant on it (the folder picker's).
 */
public class ExternalStorageProvider extends ContentProvider {
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_MIME_TYPE, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_LAST_MODIFIED, Document.COLUMN_FLAGS, Document.COLUMN_SIZE};

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The file that a tree's document uri names, once a grant covers the tree. */
    private File file(Uri uri) {
        String tree = DocumentsContract.getTreeDocumentId(uri) + "/";
        boolean granted = false;
        for (UriPermission grant : getContext().getContentResolver().getPersistedUriPermissions()) {
            granted |= DocumentsContract.isTreeUri(grant.getUri()) && tree.startsWith(DocumentsContract.getTreeDocumentId(grant.getUri()) + "/");
        }
        if (!granted) throw new SecurityException("No permission grant for " + uri);
        String id = DocumentsContract.getDocumentId(uri);
        return new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = file(uri);
        File[] rows = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : file.exists() ? new File[]{file} : null;
        MatrixCursor cursor = new MatrixCursor(projection == null ? COLUMNS : projection);
        for (File row : rows == null ? new File[0] : rows) {
            String type = row.isDirectory() ? Document.MIME_TYPE_DIR : URLConnection.guessContentTypeFromName(row.getName());
            // Every row, folder or file, carries only FLAG_SUPPORTS_DELETE, whereas the device's
            // provider also marks writable files and folders that can take new documents.
            Object[] values = {"primary:" + row.getPath().substring(Environment.getExternalStorageDirectory().getPath().length()).replaceFirst("^/", ""),
                    type == null ? "application/octet-stream" : type, row.getName(), row.lastModified(), Document.FLAG_SUPPORTS_DELETE, row.length()};
            MatrixCursor.RowBuilder builder = cursor.newRow();
            for (int i = 0; i < COLUMNS.length; i++) builder.add(COLUMNS[i], values[i]);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{Document.COLUMN_MIME_TYPE}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** DocumentsContract.deleteDocument asks here. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only deletion is answered, and any other method returns null, whereas the device's
        // provider also creates, renames and moves documents.
        if ("android:deleteDocument".equals(method) && !file(extras.getParcelable("uri")).delete()) {
            throw new IllegalStateException("Failed to delete " + extras.getParcelable("uri"));
        }
        return null;
    }

    /**
     * Insert, delete and update through the resolver do nothing and return null or 0 here, whereas
     * Android's DocumentsProvider throws UnsupportedOperationException for them.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
