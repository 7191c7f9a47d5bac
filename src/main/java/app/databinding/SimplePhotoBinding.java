package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for a photo tile bound to a PhotosDetails. The
 * layout is kept as container.
 */
public abstract class SimplePhotoBinding extends ViewDataBinding {
    // variables
    public PhotosDetails mPhotoDetails;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.ImageView thumbnail;

    public SimplePhotoBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView thumbnail
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.thumbnail = thumbnail;
    }
    public abstract void setPhotoDetails(PhotosDetails photoDetails);
}
