/*
 * Holds the views of a slideshow screen: a ViewPager between top and bottom bars, action buttons,
 * a title and slideshow controls. It only keeps the views that a subclass constructor passes in
 * and binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class SlideshowBaseBinding extends ViewDataBinding {

    /**
     * Each field is final and set once in the constructor; a null view argument stays null.
     */
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final ImageView slideshowButton;
    public final ImageView iconView;
    public final ImageView moreButton;
    public final ImageView slideTimerView;
    public final ImageView shareButton;
    public final ViewPager viewPager;

    public final LinearLayout bottomLayout;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout slideLayout;
    public final ConstraintLayout topLayout;

    public final TextView titleView;
    public final ImageView stopButton;

    /**
     * The parameter order differs from the field order, so a subclass must pass each view in its
     * parameter's position. For example, the ViewPager is the seventh view argument, after
     * moreButton, and titleView is second to last.
     */
    public SlideshowBaseBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout adLayout,
                                   LinearLayout bottomLayout, ImageView deleteButton, ImageView editButton,
                                   ImageView iconView,
                                   ImageView moreButton, ViewPager viewPager, ConstraintLayout rootLayout,
                                   ImageView shareButton, ConstraintLayout slideLayout, ImageView slideTimerView,
                                   ImageView slideshowButton, ImageView stopButton, TextView titleView, ConstraintLayout topLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.iconView = iconView;
        this.moreButton = moreButton;
        this.viewPager = viewPager;
        this.rootLayout = rootLayout;
        this.shareButton = shareButton;
        this.slideLayout = slideLayout;
        this.slideTimerView = slideTimerView;
        this.slideshowButton = slideshowButton;
        this.stopButton = stopButton;
        this.titleView = titleView;
        this.topLayout = topLayout;
    }
}
