package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * View references for the slideshow screen; there are no bound variables.
 */
public abstract class SlideshowBaseBinding extends ViewDataBinding {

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
     * Arguments are positional and many share a type, so a swapped pair still compiles but binds
     * the wrong view. After the leading RelativeLayout, the order is: bottom bar, delete, edit,
     * icon, more, pager, root, share, slide layout, slide timer, slideshow, stop, title, top bar.
     */
    public SlideshowBaseBinding(Object obj, View view, int i, RelativeLayout relativeLayout,
                                   LinearLayout linearLayout, ImageView imageView, ImageView imageView2,
                                   ImageView imageView3,
                                   ImageView imageView4, ViewPager viewPager, ConstraintLayout constraintLayout,
                                   ImageView imageView5, ConstraintLayout constraintLayout2, ImageView imageView6,
                                   ImageView imageView7, ImageView imageView8, TextView textView, ConstraintLayout constraintLayout1) {
        super(obj, view, i);
        this.bottomLayout = linearLayout;
        this.deleteButton = imageView;
        this.editButton = imageView2;
        this.iconView = imageView3;
        this.moreButton = imageView4;
        this.viewPager = viewPager;
        this.rootLayout = constraintLayout;
        this.shareButton = imageView5;
        this.slideLayout = constraintLayout2;
        this.slideTimerView = imageView6;
        this.slideshowButton = imageView7;
        this.stopButton = imageView8;
        this.titleView = textView;
        this.topLayout = constraintLayout1;
    }
}
