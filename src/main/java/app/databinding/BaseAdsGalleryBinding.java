/*
 * Holds the view references that the concrete list binding writes to and the two flag values it
 * reads. The setters are abstract, so the subclass can mark its dirty bits and request a rebind as
 * well as storing the value.
 */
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
 * Binding of the vault's video list (activity_list_video). mSelectionMode shows the selection bar
 * and mLoading the progress bar; both are nullable Booleans, and the subclass treats null as false.
 */
public abstract class BaseAdsGalleryBinding extends ViewDataBinding {

    public final FrameLayout adaptiveBanner;

    public final FloatingActionButton addMore;

    public final ImageView imgBack;

    /**
     * Shown or hidden by the subclass's executeBindings from the selection-mode flag.
     */
    public final RelativeLayout layoutContainer;

    /**
     * Shown or hidden by the subclass's executeBindings from the loading flag.
     */
    public final ProgressBar progressLoading;

    public final RecyclerView rec;

    public Boolean mSelectionMode;

    public Boolean mLoading;

    public final TextView numImages;

    /**
     * Binding of the included toolbar layout; the subclass runs it and invalidates it along with
     * its own bindings.
     */
    public final ToolbarBackBinding toolbarBack;

    public final ImageView unlock;

    public BaseAdsGalleryBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout adView, FrameLayout adaptiveBanner, FloatingActionButton addMore, ImageView imgBack, RelativeLayout layoutContainer, TextView numImages, ProgressBar progressLoading, RecyclerView rec, ToolbarBackBinding toolbarBack, ImageView unlock) {
        super(bindingComponent, root, localFieldCount);
        this.adaptiveBanner = adaptiveBanner;
        this.addMore = addMore;
        this.imgBack = imgBack;
        this.layoutContainer = layoutContainer;
        this.numImages = numImages;
        this.progressLoading = progressLoading;
        this.rec = rec;
        this.toolbarBack = toolbarBack;
        this.unlock = unlock;
    }

    /**
     * Implementations must store the value in mSelectionMode as well as marking it dirty, because
     * executeBindings reads the field and not the argument.
     */
    public abstract void setSelectionMode(Boolean selectionMode);

    public abstract void setLoading(Boolean loading);
}
