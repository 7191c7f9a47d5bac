/*
 * Declares the abstract binding for the album list screen. A subclass resolves the layout's views
 * and passes them up, and this class keeps the ones other code reads as final fields. The included
 * toolbar is kept as its own ToolbarBackBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the album list layout. The kept views take their layout names, except view4, which
 * becomes divider, and toolbar, which becomes toolbarBinding.
 */
public abstract class AlbumListBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView imgBack;
    public final android.widget.RelativeLayout mainLayout;
    public final android.widget.ProgressBar progressBar;
    public final ToolbarBackBinding toolbarBinding;
    public final android.widget.ImageView unlock;
    public final android.view.View divider;

    /**
     * Parameters are positional and must match the casts in the subclass. adView, adaptiveBanner,
     * addMore, numImages and rec are accepted but not stored.
     */
    public AlbumListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout adView
        , android.widget.FrameLayout adaptiveBanner
        , com.google.android.material.floatingactionbutton.FloatingActionButton addMore
        , android.widget.ImageView imgBack
        , android.widget.RelativeLayout mainLayout
        , android.widget.TextView numImages
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rec
        , ToolbarBackBinding toolbar
        , android.widget.ImageView unlock
        , android.view.View view4
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imgBack = imgBack;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.toolbarBinding = toolbar;
        this.unlock = unlock;
        this.divider = view4;
    }
}
