/*
 * Runs on the main thread after a video editor conversion ends. Mode 0 closes the progress dialog,
 * asks the media scanner to index the output file, and schedules the activity's finish runnable
 * 500 ms later. Any other mode dismisses the dialog if it is showing and shows a failure message.
 */
package app.media.listeners;

import android.media.MediaScannerConnection;

import com.example.photogallery.videostatus.ui.VideoEditorActivity;

import java.io.File;

import app.state.AppState;

public final class ScanCompleteTask implements Runnable {
    public final int mode;
    public final VideoEditorActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Unlike the failure branch, this dismiss has no null check, so progressDialog
                // must exist on success.
                this.activity.progressDialog.dismiss();
                // With a null callback, the scan result is not reported back.
                MediaScannerConnection.scanFile(this.activity.getApplicationContext(), new String[]{new File(this.activity.outputPath).getAbsolutePath()}, new String[]{"mp4"}, null);
                this.activity.handler.postDelayed(this.activity.finishRunnable, 500L);
                return;
            default:
                if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                    this.activity.progressDialog.dismiss();
                }
                AppState.showMessage(this.activity.context, "Failed..");
        }
    }

    public ScanCompleteTask(VideoEditorActivity videoEditorActivity, int mode) {
        this.mode = mode;
        this.activity = videoEditorActivity;
    }
}
