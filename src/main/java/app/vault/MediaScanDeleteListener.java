/*
 * When a media scan finishes, deletes the content entry at the scanned file's URI through the
 * application's content resolver, with no selection filter.
 */
package app.vault;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.photogallery.ui.vault.ListActivityDocument;

public class MediaScanDeleteListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ListActivityDocument activity;

    public MediaScanDeleteListener(ListActivityDocument activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        activity.getApplicationContext().getContentResolver().delete(uri, null, null);
    }
}
