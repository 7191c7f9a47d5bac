/*
 * Declares the image and container of a selectable photo binding, plus the PhotosDetails variable
 * that SelectablePhotoBinding binds into them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class PhotoDetailsBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final ConstraintLayout container;

    /**
     * Null until setPhotoDetails is called; SelectablePhotoBinding binds a null photo as
     * unselected.
     */
    public PhotosDetails photoDetails;

    public PhotoDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
    }


    /**
     * SelectablePhotoBinding implements this by storing the photo, setting dirty bit 1 and
     * requesting a rebind.
     */
    public abstract void setPhotoDetails(PhotosDetails photoDetails);
}
