package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for the thumbnail cell. Subclasses keep their own dirty flags and decide which views
 * refresh when setPhoto runs.
 */
public abstract class PhotoItemBaseBinding extends ViewDataBinding {
    // variables
    public PhotosDetails photo;
    // views
    public final ImageView thumbnail;

    public PhotoItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
    }

    /**
     * The implementation shown stores the value in photo and sets a dirty bit, so that executeBindings() reloads
     * the thumbnail.
     */
    public abstract void setPhoto(PhotosDetails photo);

}
