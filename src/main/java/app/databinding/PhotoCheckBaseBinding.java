/*
 * Declares the icon and container views and the photo variable for a selectable photo cell;
 * subclasses fill photo through setPhoto() and read it when they bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class PhotoCheckBaseBinding extends ViewDataBinding {
    // variables
    public PhotosDetails photo;
    // views
    public final ImageView icon;
    public final ConstraintLayout container;

    public PhotoCheckBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }

    /**
     * Implementations store the value and mark it dirty, so the next binding pass reads it.
     */
    public abstract void setPhoto(PhotosDetails photo);

}
