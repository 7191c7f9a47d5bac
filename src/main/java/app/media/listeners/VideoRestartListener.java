/*
 * Completion listener for the save screen's player. It calls start on the activity's VideoView
 * whenever a clip ends, so the saved video plays again.
 */
package app.media.listeners;

import android.media.MediaPlayer;

import com.example.photogallery.videostatus.ui.SaveVideoFileActivity;

// Restarts playback when the video reaches its end
public final class VideoRestartListener implements MediaPlayer.OnCompletionListener {
    public final SaveVideoFileActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Restarts through the activity's VideoView, not the MediaPlayer passed in. videoView must
        // be set by the time playback completes.
        this.activity.videoView.start();
    }

    public VideoRestartListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }
}
