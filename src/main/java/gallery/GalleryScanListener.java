/*
 * Scan-completion callback that sends two app broadcasts, both tagged with UpdateType "photo"; the
 * scanned path and uri are not passed on, so receivers reload without knowing which file changed.
 */
package gallery;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

/**
 * Once an edited image is scanned, the folder grid and the albums reload their photos.
 */
public class GalleryScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final FullScreenImageActivity activity;

    public GalleryScanListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Receivers match these action strings exactly, including their differing capitalisation.
        activity.sendBroadcast(new Intent("updatePhoto").putExtra("UpdateType", "photo"));
        activity.sendBroadcast(new Intent("UpdateAlbums").putExtra("UpdateType", "photo"));
    }
}
