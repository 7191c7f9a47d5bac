/*
 * Runnable for the trim screen, chosen by mode. Mode 0 reveals the action layout. Mode 1 indexes
 * the trimmed output with the media scanner and schedules the activity's finish runnable after 500
 * ms. Any other mode shows a failure toast.
 */
package app.media.listeners;

import android.media.MediaScannerConnection;
import android.view.View;
import android.widget.Toast;

import com.example.photogallery.videostatus.ui.VideoTrimActivity;

import java.io.File;
import java.util.Objects;

public final class TrimScanTask implements Runnable {
    public final int mode;
    public final VideoTrimActivity activity;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.activity.actionLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                VideoTrimActivity activity2 = this.activity;
                MediaScannerConnection.scanFile(activity2.getApplicationContext(), new String[]{new File(activity2.outputPath).getAbsolutePath()}, new String[]{"mp4"}, null);
                // scanFile returns at once and no callback is given, so the finish runnable runs
                // on its own timer rather than after the scan completes.
                activity2.handler.postDelayed(activity2.finishRunnable, 500L);
                return;
            default:
                VideoTrimActivity activity3 = this.activity;
                Objects.requireNonNull(activity3);
                Toast.makeText(activity3, "Failed..", Toast.LENGTH_SHORT).show();
        }
    }

    public TrimScanTask(VideoTrimActivity videoTrimActivity, int mode) {
        this.mode = mode;
        this.activity = videoTrimActivity;
    }
}
