/*
 * Turns raw touches on the video list screen into gestures through one GestureDetector. A double
 * tap shows the playback controls when the player is paused. A single tap shows them too: at once
 * when paused, or after 200 ms while playing. A moderate leftward fling triggers back navigation.
 * onTouch feeds every event to the detector.
 */
package app.media.listeners;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.example.photogallery.videostatus.ui.VideoListActivity;

import com.google.android.exoplayer2.Player;

public class GestureTouchListener implements View.OnTouchListener {
    public final VideoListActivity activity;
    public GestureDetector gestureDetector;
    public final Player player;

    public GestureTouchListener(final VideoListActivity videoListActivity, final Player player) {
        super();
        this.activity = videoListActivity;
        this.player = player;
        // The detector is built from the activity's context field, so that field must be set
        // before this listener is created.
        this.gestureDetector = new GestureDetector(videoListActivity.context, new GestureDetector.SimpleOnGestureListener() {
            public boolean onDoubleTap(MotionEvent event) {
                if (!GestureTouchListener.this.player.isPlaying()) {
                    GestureTouchListener.this.activity.controlsView.setShowing(true);
                }

                // While the player is playing, a double tap shows nothing, and the superclass
                // result, false, is returned.
                return super.onDoubleTap(event);
            }

            public boolean onFling(MotionEvent start, MotionEvent end, float velocityX, float velocityY) {
                super.onFling(start, end, velocityX, velocityY);
                // deltaX is positive when the finger moved left. For example, start 600 and end
                // 300 give 300, inside the exclusive 100 to 1000 window, so back is pressed. A
                // 50-pixel fling or a rightward fling is ignored.
                float deltaX = start.getX() - end.getX();
                float distance = Math.abs(deltaX);
                // A leftward swipe of moderate length closes the screen
                if (distance > 100.0F && distance < 1000.0F && deltaX > 0.0F) {
                    GestureTouchListener.this.activity.onBackPressed();
                }

                // Reports the fling as consumed whether or not it acted.
                return true;
            }

            public boolean onSingleTapUp(MotionEvent event) {
                super.onSingleTapUp(event);
                if (!GestureTouchListener.this.player.isPlaying()) {
                    GestureTouchListener.this.activity.controlsView.setShowing(true);
                } else {
                    (new Handler(GestureTouchListener.this.activity.getMainLooper())).postDelayed(() -> GestureTouchListener.this.activity.controlsView.setShowing(true), 200L);
                }

                return true;
            }
        });
    }

    public boolean onTouch(View view, MotionEvent event) {
        this.gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, starting from ACTION_DOWN, so the detector sees
        // whole gesture sequences and the view's own touch handling never runs.
        return true;
    }
}
