/*
 * Sets the slideshow interval from the picked option and restarts the slideshow.
 */
package app.gallery2;

import android.content.DialogInterface;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

/**
 * Interval chooser: choice n (0-based) shows each slide for n + 1 seconds from the next slide on.
 */
public class SlideDurationListener implements DialogInterface.OnClickListener {
    public final FullScreenImageActivity activity;

    public SlideDurationListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Option 0 gives 1000 ms, and option 2 gives 3000 ms.
        activity.slideDuration = (which + 1) * 1000L;
        // The old timer is cancelled before the restart; null means there is none to stop.
        if (activity.slideshowTimer != null) activity.slideshowTimer.cancel();
        activity.startSlideshow();
        dialogInterface.dismiss();
    }
}
