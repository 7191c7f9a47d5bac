/*
 * Handles clicks on the mini player's views, with mode picking the action. Mode 0 reopens the
 * full-screen VideoPlayerActivity at the service's current video and position. Any other value
 * only shuts the mini player down. Both paths end by calling the service's onDestroy directly as a
 * plain method. Playback state is read from ForegroundService's static player, playlistPaths and
 * currentIndex.
 */
package app.player.ui;

import android.content.Intent;
import android.view.View;

import com.example.photogallery.ui.player.ForegroundService;
import com.example.photogallery.ui.player.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class PlayerLaunchClickListener implements View.OnClickListener {
    public final int mode;
    public final ForegroundService service;

    public PlayerLaunchClickListener(ForegroundService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.mode) {
            case 0:
                ForegroundService service = this.service;
                Objects.requireNonNull(service);
                // When the activity is already in the foreground, the intent carries only the
                // list. The video and position are then applied by calling the activity's static
                // startPlayback after startActivity.
                if (VideoPlayerActivity.isForeground) {
                    // The position is read as a long in milliseconds and narrowed to int before
                    // use.
                    int currentPosition = (int) ForegroundService.player.getCurrentPosition();
                    intent = new Intent(service, VideoPlayerActivity.class);
                    intent.setAction("android.intent.action.MAIN");
                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity
                    // is called from a service context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flag", 4);
                    intent.addCategory("android.intent.category.LAUNCHER");
                    intent.putStringArrayListExtra("videoList", (ArrayList) ForegroundService.playlistPaths);
                    service.startActivity(intent);
                    VideoPlayerActivity.startPlayback(ForegroundService.currentIndex, currentPosition);
                } else {
                    if (service.running) {
                        intent = new Intent(service, VideoPlayerActivity.class);
                    } else {
                        intent = new Intent(service, VideoPlayerActivity.class);
                    }
                    // In this path, the video index and position travel as extras instead. For
                    // example, position 3 and currentPosition 12000 ask for the fourth video at 12
                    // seconds.
                    intent.setAction("android.intent.action.MAIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("flag", 4);
                    intent.addCategory("android.intent.category.HOME");
                    intent.putStringArrayListExtra("videoList", (ArrayList) ForegroundService.playlistPaths);
                    intent.putExtra("position", ForegroundService.currentIndex);
                    intent.putExtra("currentPosition", (int) ForegroundService.player.getCurrentPosition());
                    service.startActivity(intent);
                }
                // onDestroy runs only after startActivity has been called, so the playback state
                // above is read first.
                service.onDestroy();
                return;
            default:
                this.service.onDestroy();
                return;
        }
    }
}
