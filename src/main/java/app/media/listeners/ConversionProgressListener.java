/*
 * Receives ffmpeg completion and progress statistics for the video editor. On completion it posts
 * a ScanCompleteTask to the main looper, using mode 0 for return code 0 and mode 1 otherwise.
 * Statistics update the editor's progress bar and its percent text.
 */
package app.media.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.example.photogallery.videostatus.ui.VideoEditorActivity;

import java.util.Objects;

import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class ConversionProgressListener implements ExecuteCallback, StatisticsCallback {
    public final VideoEditorActivity activity;

    @Override
    public void apply(long executionId, int returnCode) {
        // The result goes through the main looper, so ScanCompleteTask touches the dialog and
        // starts the media scan on the UI thread.
        VideoEditorActivity videoEditorActivity = this.activity;

        Objects.requireNonNull(videoEditorActivity);

        // A zero return code reports success
        new Handler(Looper.getMainLooper()).post(returnCode == 0 ? new ScanCompleteTask(videoEditorActivity, 0) : new ScanCompleteTask(videoEditorActivity, 1));
    }

    @Override
    public void apply(Statistics statistics) {
        VideoEditorActivity videoEditorActivity = this.activity;
        if (videoEditorActivity.progressBar != null) {
            // Dividing by 1000 scales the statistics time to the unit of videoDuration. For
            // example, time 15000 with duration "30" gives 15000/30*100/1000 = 50. A non-numeric
            // duration throws NumberFormatException. A duration of "0" gives infinity, which the
            // int cast makes Integer.MAX_VALUE and the cap makes 100.
            int percent = (int) (((float) statistics.getTime()) / Integer.parseInt(videoEditorActivity.videoDuration) * 100.0f / 1000.0f);
            if (percent >= 100) {
                percent = 100;
            }
            videoEditorActivity.progressBar.setProgress(percent);
            TextView textView = videoEditorActivity.progressText;
            if (textView != null) {
                textView.setText("" + percent + "%");
            }
        }
    }

    public ConversionProgressListener(VideoEditorActivity videoEditorActivity, int mode) {
        this.activity = videoEditorActivity;
    }
}
