/*
 * Turns ffmpeg progress statistics into a value capped at 100 on the trim screen's square progress
 * bar, using the total duration captured at construction.
 */
package app.media.listeners;

import ch.halcyon.squareprogressbar.SquareProgressBar;

import com.example.photogallery.videostatus.ui.VideoTrimActivity;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class TrimProgressListener implements StatisticsCallback {
    public final VideoTrimActivity activity;
    public final int totalDuration;

    @Override
    public final void apply(Statistics statistics) {
        VideoTrimActivity videoTrimActivity = this.activity;
        int duration = this.totalDuration;
        SquareProgressBar squareProgressBar = videoTrimActivity.squareProgressBar;
        // No scaling is applied, so the statistics time and the duration must share a unit. For
        // example, time 4500 with duration 9000 gives 50. A zero duration yields infinity, which
        // the int cast and the cap turn into 100.
        int percent = (int) (((float) statistics.getTime()) / duration * 100.0f);
        if (percent >= 100) {
            percent = 100;
        }
        squareProgressBar.setProgress(percent);
    }

    public TrimProgressListener(VideoTrimActivity videoTrimActivity, int duration) {
        this.activity = videoTrimActivity;
        this.totalDuration = duration;
    }
}
