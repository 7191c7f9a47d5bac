/*
 * Declares a photo grid cell binding with a photo image, a video badge icon and the PhotosDetails
 * it shows; VideoItemBinding implements setPhoto and the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class BasePhotoBinding extends ViewDataBinding {

    public final ImageView imgPhoto;

    public final ImageView imgVideoIcon;

    /**
     * Read by the subclass's binding pass to choose the image path and the badge visibility.
     */
    public PhotosDetails mPhoto;

    public BasePhotoBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgPhoto, ImageView imgVideoIcon) {
        super(bindingComponent, root, localFieldCount);
        this.imgPhoto = imgPhoto;
        this.imgVideoIcon = imgVideoIcon;
    }

    public abstract void setPhoto(PhotosDetails photosDetails);
}
