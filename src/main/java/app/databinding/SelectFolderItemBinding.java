/*
 * Declares the data-binding base for a folder row and exposes its menu button and container to
 * callers. A subclass finds the views in the inflated layout and provides the binding passes.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SelectFolderItemBinding extends ViewDataBinding {
    public final ImageView btnMenu;
    public final RelativeLayout container;

    /**
     * Subclasses pass views already resolved from the inflated layout. Only the button and the
     * container are kept as fields.
     */
    public SelectFolderItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnMenu, RelativeLayout container, TextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.btnMenu = btnMenu;
        this.container = container;
    }
}
