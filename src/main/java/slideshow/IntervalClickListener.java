/*
 * Applies the chosen interval, restarts the slideshow timer and closes the dialog.
 */
package slideshow;

import android.content.DialogInterface;

import com.example.photogallery.ui.gallery.SlideShowActivity;

/**
 * Interval chooser of the slideshow: choice n (0-based) shows each slide for n + 1 seconds.
 */
public class IntervalClickListener implements DialogInterface.OnClickListener {
    public final SlideShowActivity activity;

    public IntervalClickListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Choice 2 gives 3000 ms; the interval is set first so the new timer uses it.
        activity.setIntervalMillis((which + 1) * 1000L);
        // Cancelling first keeps two timers from running at once; null means none has started yet.
        if (activity.getSlideTimer() != null) activity.getSlideTimer().cancel();
        activity.startSlideshowTimer();
        dialogInterface.dismiss();
    }
}
