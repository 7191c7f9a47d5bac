/*
 * Declares the image and container views of a photo item binding, plus the PhotosDetails variable
 * that subclasses bind into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class ImagePhotoBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final ConstraintLayout container;

    /**
     * Null until the setter is called; PhotoItemSelectionBinding reads it in executeBindings.
     */
    public PhotosDetails photoDetails;

    public ImagePhotoBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
    }


    /**
     * PhotoItemSelectionBinding implements this by storing the photo, setting dirty bit 1 and
     * requesting a rebind.
     */
    public abstract void setPhotoDetails(PhotosDetails photoDetails);
}
