package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Shared gallery-screen binding. Subclasses fill these fields through the constructor.
 */
public abstract class BaseGalleryBinding extends ViewDataBinding {

    public final ImageView imgBack;

    public final RelativeLayout layoutContainer;

    public final ProgressBar progressLoading;

    public final ToolbarBackBinding toolbarBack;

    public final ImageView unlock;

    /**
     * Arguments are positional: the first ImageView becomes imgBack and the second becomes unlock,
     * so subclasses must keep that order.
     */
    public BaseGalleryBinding(Object obj, View view, int i, FloatingActionButton button, ImageView imageView, RelativeLayout relativeLayout, TextView textView, ProgressBar progressBar, RecyclerView recyclerView, ToolbarBackBinding toolbarBackBinding, ImageView imageView2) {
        super(obj, view, i);
        this.imgBack = imageView;
        this.layoutContainer = relativeLayout;
        this.progressLoading = progressBar;
        this.toolbarBack = toolbarBackBinding;
        this.unlock = imageView2;
    }
}
