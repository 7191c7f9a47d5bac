/*
 * Handles the player screen's control buttons, with the constructor's mode choosing the action.
 * Mode 0 hands playback to a floating mini player run by ForegroundService. Modes 1 and 3 move to
 * portrait; 2 and any other value move to landscape. Each mode swaps which button of a pair is
 * visible. All state lives in the activity's fields and its static player and videoList, so these
 * must be set up before a click arrives.
 */
package app.player.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final VideoPlayerActivity activity;
    public final int mode;

    public PlayerControlClickListener(VideoPlayerActivity videoPlayerActivity, int mode) {
        this.mode = mode;
        this.activity = videoPlayerActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Marking the intro as seen stops PlaybackStateListener from showing the
                // mini-player hint again.
                SharedPreferences prefs = videoPlayerActivity.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("introStatus", "1");
                editor.apply();
                // This stays 0 unless the player is playing, so the service then starts from the
                // beginning.
                long currentPosition = 0;
                if (VideoPlayerActivity.player.isPlaying()) {
                    currentPosition = VideoPlayerActivity.player.getCurrentPosition();
                }
                // Only a service running in the foreground counts. If one already is, no new
                // service starts, the activity stays open, and only the buttons below change.
                if (!ServiceUtils.isServiceRunning(videoPlayerActivity, ForegroundService.class)) {
                    // The mini player needs the overlay permission before it can be shown
                    if (!Settings.canDrawOverlays(VideoPlayerActivity.appContext)) {
                        // Without the permission, the system overlay settings page for this
                        // package opens with request code 12345, and playback is not handed off on
                        // this click.
                        videoPlayerActivity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + videoPlayerActivity.getPackageName())), 12345);
                    } else {
                        // The service gets the current window index, the whole list and the
                        // position in milliseconds. For example, index 2 at 45000 resumes the
                        // third video 45 seconds in.
                        ServiceUtils.startPlayback(VideoPlayerActivity.player.getCurrentWindowIndex(), VideoPlayerActivity.videoList, currentPosition, videoPlayerActivity.getApplicationContext());
                        if (VideoPlayerActivity.player != null) {
                            // The activity's player is paused and released before finish, so only
                            // the service's player keeps playing.
                            VideoPlayerActivity.player.setPlayWhenReady(false);
                            VideoPlayerActivity.player.release();
                        }
                        videoPlayerActivity.finish();
                    }
                }
                // These button swaps run whether or not the handoff happened.
                videoPlayerActivity.fullscreenButton.setVisibility(View.GONE);
                videoPlayerActivity.halfscreenButton.setVisibility(View.VISIBLE);
                new Bundle().putString("Selected_MiniPLayer_from_listing  ", String.valueOf(123456));
                return;
            }
            case 1: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                videoPlayerActivity.halfscreenButton.setVisibility(View.GONE);
                videoPlayerActivity.fullscreenButton.setVisibility(View.VISIBLE);
                // Portrait is requested only when the screen is currently landscape; the buttons
                // swap either way.
                if (videoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    return;
                }
                return;
            }
            case 2: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Landscape is requested only from portrait, unlike the default branch, which
                // requests it unconditionally.
                if (videoPlayerActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                videoPlayerActivity.landscapeButton.setVisibility(View.GONE);
                videoPlayerActivity.portraitButton.setVisibility(View.VISIBLE);
                return;
            }
            case 3: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Portrait is requested unconditionally here, unlike mode 1, which checks the
                // current orientation first.
                videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                videoPlayerActivity.portraitButton.setVisibility(View.GONE);
                videoPlayerActivity.landscapeButton.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("Selected_potriat_from_listing ", String.valueOf(123456));
                bundle.putString("Screen_Status ", String.valueOf(123));
                return;
            }
            default: {
                VideoPlayerActivity videoPlayerActivity = this.activity;
                // Reached for every mode other than 0 to 3.
                videoPlayerActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                videoPlayerActivity.portraitButton.setVisibility(View.VISIBLE);
                videoPlayerActivity.landscapeButton.setVisibility(View.GONE);
                return;
            }
        }
    }
}
