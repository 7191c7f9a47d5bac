package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Holds the same two views as SimplePhotoBinding, but the constructor takes thumbnail first, and
 * it binds PhotosDetails.
 */
public abstract class PhotoCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // variables
    public PhotosDetails mPhotosDetails;
    // views
    public final android.widget.ImageView thumbnail;
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    static {
        // Set once in a static block to the constant 0.
        DEFAULT_VALUE = 0;
    }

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
