/*
 * Declares the shapeable image and container of a photo binding and the PhotosDetails variable
 * that subclasses bind. It also gives a static helper that inflates the item_photobyfolder layout
 * into a binding of this type.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ShapeablePhotoBaseBinding extends ViewDataBinding {

    public final ShapeableImageView image;
    public final ConstraintLayout container;

    public PhotosDetails photoDetails;

    public ShapeablePhotoBaseBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView image, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
    }


    /**
     * VideoPhotoItemBinding implements this by storing the photo, setting dirty bit 1 and
     * requesting a rebind.
     */
    public abstract void setPhotoDetails(PhotosDetails photoDetails);

    /**
     * Inflates the layout with no binding component and returns the resulting binding as this
     * type, so a binding for that layout that does not extend this class fails with a
     * ClassCastException.
     */
    public static ShapeablePhotoBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, com.aleezy.photogallery.lyricalvideomaker.R.layout.item_photobyfolder, parent, attachToParent, null);
    }
}
