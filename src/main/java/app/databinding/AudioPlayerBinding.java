/*
 * Declares the abstract binding for the vault list screen with its audio player bar. A subclass
 * maps the layout's views and passes them to the constructor, and this class keeps them as final
 * fields alongside the two bound variables. Callers change what is shown through the two abstract
 * setters; writing the public fields directly marks nothing dirty.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the vault's list screen (activity_list), with toolbar_back included and the audio
 * player bar. mSelectionMode is a Boolean that can be null, while mLoading is a primitive that
 * starts as false.
 */
public abstract class AudioPlayerBinding extends ViewDataBinding {
    // variables
    public java.lang.Boolean mSelectionMode;
    public boolean mLoading;
    // views
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addMore;
    public final android.widget.LinearLayout audioPlayerLayout;
    public final android.widget.ImageView btnNext;
    public final android.widget.ImageView btnPause;
    public final android.widget.ImageView btnPlay;
    public final android.widget.ImageView btnPrevious;
    public final android.widget.ImageView imgBack;
    public final android.widget.RelativeLayout selectionLayout;
    public final android.widget.TextView numImages;
    public final android.widget.ProgressBar progressBar;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * This is the included toolbar binding, which the subclass rebinds together with this one.
     */
    public final ToolbarBackBinding toolbarBinding;
    public final android.widget.TextView txtName;
    public final android.widget.ImageView unlock;

    /**
     * Parameters are positional and must match the subclass casts. adView and adaptiveBanner are
     * accepted but not kept.
     */
    public AudioPlayerBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout adView
        , android.widget.FrameLayout adaptiveBanner
        , com.google.android.material.floatingactionbutton.FloatingActionButton addMore
        , android.widget.LinearLayout audioPlayerLayout
        , android.widget.ImageView btnNext
        , android.widget.ImageView btnPause
        , android.widget.ImageView btnPlay
        , android.widget.ImageView btnPrevious
        , android.widget.ImageView imgBack
        , android.widget.RelativeLayout mainLayout
        , android.widget.TextView numImages
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView rec
        , ToolbarBackBinding toolbar
        , android.widget.TextView txtName
        , android.widget.ImageView unlock
        ) {
        super(bindingComponent, root, localFieldCount);
        this.addMore = addMore;
        this.audioPlayerLayout = audioPlayerLayout;
        this.btnNext = btnNext;
        this.btnPause = btnPause;
        this.btnPlay = btnPlay;
        this.btnPrevious = btnPrevious;
        this.imgBack = imgBack;
        // mainLayout is kept as selectionLayout, whose visibility follows mSelectionMode in the
        // subclass.
        this.selectionLayout = mainLayout;
        this.numImages = numImages;
        this.progressBar = progressBar;
        this.recyclerView = rec;
        this.toolbarBinding = toolbar;
        this.txtName = txtName;
        this.unlock = unlock;
    }
    /**
     * Implementations store the value and schedule a rebind, so the view changes at the next
     * binding pass rather than during this call.
     */
    public abstract void setSelectionMode(java.lang.Boolean selectionMode);
    /**
     * This follows the same pattern as setSelectionMode; the value drives only the progress bar.
     */
    public abstract void setLoading(boolean loading);
}
