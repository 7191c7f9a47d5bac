package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for bindings that show one PhotosDetails. Implementations store the value in photoDetails
 * and request a rebind.
 */
public abstract class PhotoDetailsBaseBinding extends ViewDataBinding {
    public static final int photoVariableId = 0;

    public final ImageView image;
    public final ConstraintLayout container;

    public PhotosDetails photoDetails;

    /**
     * The image comes before its container in the argument list.
     */
    public PhotoDetailsBaseBinding(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout) {
        super(obj, view, i);
        this.image = imageView;
        this.container = constraintLayout;
    }


    public abstract void setPhotoDetails(PhotosDetails photoDetails);
}
