/*
 * Holds the views of a slideshow screen: a top bar with icon, title and more button, a ViewPager,
 * a bottom bar with slideshow, edit, delete, share and lock buttons, and a slide layout with a
 * timer and a stop button. The constructor receives eighteen views and keeps fifteen as fields.
 * Nothing is bound from data, so each field is a fixed view reference set once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class SlideshowBinding extends ViewDataBinding {

    /**
     * Bottom bar that holds the slideshow, edit, delete, share and lock buttons, matching their
     * layout IDs.
     */
    public final LinearLayout bottomLayout;
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final ImageView iconView;
    public final ImageView lockButton;
    public final ImageView moreButton;
    /**
     * Pager mapped from R.id.rec; it is a ViewPager, not a ViewPager2.
     */
    public final ViewPager viewPager;

    public final ConstraintLayout rootLayout;

    public final ImageView shareButton;

    /**
     * Layout mapped from R.id.slideLayout, which holds the timer and stop controls.
     */
    public final ConstraintLayout slideLayout;

    /**
     * Despite its name, this field is an ImageView, mapped from R.id.slideLayout_timer.
     */
    public final ImageView slideLayoutTimer;
    public final ImageView slideshowButton;
    /**
     * Button mapped from R.id.stop_slideshow.
     */
    public final ImageView stopSlideshowButton;
    public final TextView titleView;

    /**
     * Top bar mapped from R.id.topLayout, holding the icon, title and more button.
     */
    public final ConstraintLayout topLayout;

    /**
     * SlideshowBindingImpl passes views in this exact order, so a new parameter must be added in
     * the same position in both places.
     */
    public SlideshowBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout adView, FrameLayout adaptiveBanner, LinearLayout bottomLayout, ImageView deleteButton, ImageView editButton, ImageView iconView, ImageView lockButton, ImageView moreButton, ViewPager viewPager, RelativeLayout relativeLayout6, ConstraintLayout rootLayout, ImageView shareButton, ConstraintLayout slideLayout, ImageView slideLayoutTimer, ImageView slideshowButton, ImageView stopSlideshowButton, TextView titleView, ConstraintLayout topLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.iconView = iconView;
        this.lockButton = lockButton;
        this.moreButton = moreButton;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.shareButton = shareButton;
        this.slideLayout = slideLayout;
        this.slideLayoutTimer = slideLayoutTimer;
        this.slideshowButton = slideshowButton;
        this.stopSlideshowButton = stopSlideshowButton;
        this.titleView = titleView;
        this.topLayout = topLayout;
    }
}
