/*
 * Declares the shaped thumbnail, the container and two variables for a recycle bin cell: the photo
 * to show and the view holder that acts as presenter when the cell is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.google.android.material.imageview.ShapeableImageView;
import gallery.ui.RecyclerBinAdapter;

public abstract class ShapeItemBaseBinding extends ViewDataBinding {
    // variables
    public PhotosDetails photo;
    /**
     * Kept so that a click can reach the holder's adapter and its position.
     */
    public RecyclerBinAdapter.RecyclerBinViewHolder presenter;
    // views
    public final ShapeableImageView thumbnail;
    public final ConstraintLayout container;

    public ShapeItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView thumbnail, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = thumbnail;
        this.container = container;
    }

    public abstract void setPhoto(PhotosDetails photo);

    /**
     * Implementations store the holder. It is read when the cell is clicked, not while binding.
     */
    public abstract void setPresenter(RecyclerBinAdapter.RecyclerBinViewHolder presenter);

}
