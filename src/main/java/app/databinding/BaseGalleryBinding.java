/*
 * Declares the view references shared by a gallery screen binding that has an included toolbar, a
 * container and a progress bar, and no bindable variables of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseGalleryBinding extends ViewDataBinding {

    public final ImageView imgBack;

    /**
     * Its visibility is set by the subclass's executeBindings.
     */
    public final RelativeLayout layoutContainer;

    public final ProgressBar progressLoading;

    /**
     * Binding of the included toolbar layout, driven by the subclass alongside its own pass.
     */
    public final ToolbarBackBinding toolbarBack;

    public final ImageView unlock;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its array of observed-field
     * listeners from it.
     */
    public BaseGalleryBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addMore, ImageView imgBack, RelativeLayout layoutContainer, TextView numImages, ProgressBar progressLoading, RecyclerView rec, ToolbarBackBinding toolbarBack, ImageView unlock) {
        super(bindingComponent, root, localFieldCount);
        this.imgBack = imgBack;
        this.layoutContainer = layoutContainer;
        this.progressLoading = progressLoading;
        this.toolbarBack = toolbarBack;
        this.unlock = unlock;
    }
}
