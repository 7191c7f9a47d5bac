/*
 * Keeps the player's overlay views in step with the playback controller. When the controller
 * shows, the mini-player container and orientation layout appear; when it hides, they and the
 * screen-orientation container disappear. The activity's controllerVisible flag records which case
 * ran. The mini-player intro hint is shown only while the controller is visible and the
 * "introStatus" preference is not "1". PlayerControlClickListener writes that "1" on the
 * mini-player click, so the hint stops after first use.
 */
package app.player.ui;

import android.content.Context;
import android.view.View;

import com.example.photogallery.ui.player.VideoPlayerActivity;

import java.util.Objects;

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
        // The state is read from playerView itself, not from the visibility argument.
        if (VideoPlayerActivity.playerView.isControllerVisible()) {
            controllerVisible = true;
        }
        if (controllerVisible) {
            videoPlayerActivity.controllerVisible = true;
            videoPlayerActivity.miniPlayerContainer.setVisibility(View.VISIBLE);
            videoPlayerActivity.orientationLayout.setVisibility(View.VISIBLE);
            // A missing key yields the default string, which is not "1", so a fresh install shows
            // the intro.
            String param = videoPlayerActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("introStatus", "No name defined");
            if (!param.equals("1")) {
                VideoPlayerActivity.miniPlayerIntroContainer.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            videoPlayerActivity.controllerVisible = false;
            videoPlayerActivity.screenOrientationContainer.setVisibility(View.GONE);
            videoPlayerActivity.miniPlayerContainer.setVisibility(View.GONE);
            videoPlayerActivity.orientationLayout.setVisibility(View.GONE);
        }
        // Reached when the controller hides, or when it shows and the intro was already seen; both
        // cases hide the intro.
        VideoPlayerActivity.miniPlayerIntroContainer.setVisibility(View.GONE);
    }
}
