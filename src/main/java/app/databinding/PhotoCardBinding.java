/*
 * Declares the abstract binding for a photo card. A subclass passes the thumbnail image and the
 * root container up as final fields, and callers change the bound photo through the abstract
 * setPhotosDetails.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class PhotoCardBinding extends ViewDataBinding {
    // variables
    public PhotosDetails mPhotosDetails;
    // views
    public final android.widget.ImageView thumbnail;
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    public PhotoCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView thumbnail
        , androidx.constraintlayout.widget.ConstraintLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
    }
    public abstract void setPhotosDetails(PhotosDetails photosDetails);
}
