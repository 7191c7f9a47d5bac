package app.player.ui;

import com.example.photogallery.ui.player.VideoPlayerActivity;

import java.util.Objects;

/**
 * It keeps the mini-player and orientation controls in step with the player controller's
 * visibility. The visibility argument is not read; the controller state decides.
 */
public final class PlaybackStateListener implements com.google.android.exoplayer2.ui.PlayerControlView.VisibilityListener {
    public final VideoPlayerActivity activity;

    public PlaybackStateListener(VideoPlayerActivity videoPlayerActivity) {
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        VideoPlayerActivity videoPlayerActivity = this.activity;
        Objects.requireNonNull(videoPlayerActivity);
        boolean controllerVisible = false;
        if (VideoPlayerActivity.playerView.isControllerVisible()) {
            controllerVisible = true;
        }
        if (controllerVisible) {
            videoPlayerActivity.controllerVisible = true;
            videoPlayerActivity.miniPlayerContainer.setVisibility(0);
            videoPlayerActivity.orientationLayout.setVisibility(0);
            // Any value but "1" shows the intro, including the default when the key was never
            // written.
            String param = videoPlayerActivity.getSharedPreferences("MY_PREFS", 0).getString("introStatus", "No name defined");
            if (!param.equals("1")) {
                VideoPlayerActivity.miniPlayerIntroContainer.setVisibility(0);
                // The early return keeps the intro visible. Every other path ends by hiding it.
                return;
            }
        } else {
            videoPlayerActivity.controllerVisible = false;
            // screenOrientationContainer is hidden here but never shown by this listener.
            videoPlayerActivity.screenOrientationContainer.setVisibility(8);
            videoPlayerActivity.miniPlayerContainer.setVisibility(8);
            videoPlayerActivity.orientationLayout.setVisibility(8);
        }
        VideoPlayerActivity.miniPlayerIntroContainer.setVisibility(8);
    }
}
