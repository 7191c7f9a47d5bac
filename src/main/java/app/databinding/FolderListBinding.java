/*
 * Declares a data-binding base whose constructor accepts btnLock, an empty-state text, a progress
 * bar and two lists but stores only the nested toolbar binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the add-media folder list binding; its toolbar is the included toolbar_back.
 */
public abstract class FolderListBinding extends ViewDataBinding {
    /**
     * The only route from this binding to the toolbar's back arrow and title.
     */
    public final ToolbarBackBinding toolbarBinding;

    public FolderListBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnLock, TextView emptyView, RelativeLayout mainLayout,
                             ProgressBar progressBar, RecyclerView recyclerview, RecyclerView recyclerviewFolder, ToolbarBackBinding toolbarBinding) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
    }
}
