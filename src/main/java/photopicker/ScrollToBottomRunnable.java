/*
 * Runnable that, when run, posts a second task to the given Handler. That task scrolls the
 * activity's selected-photo scroll view fully to its right end.
 */
package photopicker;

import android.os.Handler;
import android.view.View;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

public class ScrollToBottomRunnable implements Runnable {
    public final PickImageActivity activity;
    public final Handler handler;

    public ScrollToBottomRunnable(PickImageActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Posting defers the scroll until the handler's looper reaches it, which is after any
        // messages already queued there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                activity.selectedScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        });
    }
}
