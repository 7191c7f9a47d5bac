/*
 * Receives the media scanner's result for a saved image. When the scan completes, it shows a
 * confirmation toast and tells the dashboard's ad manager that an image was saved.
 */
package app.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.widget.Toast;

import com.example.photogallery.ui.DashboardActivity;

public class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {

    public final DashboardActivity activity;

    public MediaScanListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Both the toast and the ad manager call are posted to the UI thread, whatever thread
        // delivers the scan callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity.getApplicationContext(), "Image Saved", Toast.LENGTH_SHORT).show();
                activity.adManager.onImageSaved();
            }
        });
    }
}
