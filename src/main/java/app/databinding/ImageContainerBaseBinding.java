/*
 * Holds an image and its ConstraintLayout container for a binding; all data binding work is left
 * to subclasses and ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageContainerBaseBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final ImageView image;

    /**
     * Subclasses pass the image before its container.
     */
    public ImageContainerBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.image = image;
    }

}
