package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for selectable cells with an icon inside a container. photo holds the item that the
 * subclass reads in executeBindings().
 */
public abstract class PhotoNameBaseBinding extends ViewDataBinding {
    // variables
    public PhotosDetails photo;
    // views
    public final ImageView icon;
    public final ConstraintLayout container;

    public PhotoNameBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }

    /**
     * Implementations store the value and set the dirty bit that executeBindings() checks before reloading the
     * icon and badge.
     */
    public abstract void setPhoto(PhotosDetails photo);

}
