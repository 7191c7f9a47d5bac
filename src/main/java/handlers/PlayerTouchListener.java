/*
 * Toggles SaveVideoFileActivity's video between playing and paused, keeping playingStatusLayout
 * visible exactly while paused.
 */
package handlers;

import android.view.MotionEvent;
import android.view.View;

import com.example.photogallery.videostatus.ui.SaveVideoFileActivity;

/** A tap on the saved-video preview pauses it (showing the play badge) or resumes it. */
public class PlayerTouchListener implements View.OnTouchListener {
    public final SaveVideoFileActivity activity;

    public PlayerTouchListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the press acts, so one tap toggles once; moves and releases are consumed without
        // effect, so the rest of the gesture stays with this listener.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playingStatusLayout.setVisibility(View.VISIBLE);
        } else {
            activity.videoView.start();
            activity.playingStatusLayout.setVisibility(View.GONE);
        }
        return true;
    }
}
