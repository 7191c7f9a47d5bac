/*
 * Feeds each touch into a GestureDetector and reports confirmed taps and fling direction to a
 * SwipeCallback.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeGestureListener implements View.OnTouchListener {
    private final GestureDetector detector;

    public SwipeGestureListener(Context context, SwipeCallback callback) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                callback.onTap();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Any fling counts, even a mostly vertical one; negative X velocity, a finger
                // moving leftwards, reports left.
                callback.onSwipe(velocityX < 0);
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Consuming every event, ACTION_DOWN included, keeps the whole gesture flowing to the
        // detector.
        return true;
    }

    public interface SwipeCallback {
        void onTap();

        void onSwipe(boolean left);
    }
}
