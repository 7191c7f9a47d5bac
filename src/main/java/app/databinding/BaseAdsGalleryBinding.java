package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Gallery binding with ad placeholders. mShowBannerAd and mShowNativeAd are nullable Booleans, and
 * the subclass treats null as false.
 */
public abstract class BaseAdsGalleryBinding extends ViewDataBinding {

    public final FrameLayout adaptiveBanner;

    public final FloatingActionButton addMore;

    public final ImageView imgBack;

    public final RelativeLayout layoutContainer;

    public final ProgressBar progressLoading;

    public final RecyclerView rec;

    public Boolean mShowBannerAd;

    public Boolean mShowNativeAd;

    public final TextView numImages;

    public final ToolbarBackBinding toolbarBack;

    public final ImageView unlock;

    /**
     * Arguments are positional. The second RelativeLayout becomes layoutContainer and the
     * FrameLayout becomes adaptiveBanner, so subclasses must pass views in exactly this order.
     */
    public BaseAdsGalleryBinding(Object obj, View view, int i, RelativeLayout relativeLayout, FrameLayout frameLayout, FloatingActionButton button, ImageView imageView, RelativeLayout relativeLayout2, TextView textView, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBackBinding toolbarBackBinding, ImageView imageView2) {
        super(obj, view, i);
        this.adaptiveBanner = frameLayout;
        this.addMore = button;
        this.imgBack = imageView;
        this.layoutContainer = relativeLayout2;
        this.numImages = textView;
        this.progressLoading = progressBar;
        this.rec = recyclerView;
        this.toolbarBack = toolbarBackBinding;
        this.unlock = imageView2;
    }

    public abstract void setShowBannerAd(Boolean bool);

    public abstract void setShowNativeAd(Boolean bool);
}
