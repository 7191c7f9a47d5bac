/*
 * Declares a vault item binding: an image, its container, a title and a subtitle. It also holds
 * two variables for subclasses to bind, the photo and a selected view holder from
 * VaultSelectedPhotosActivity's adapter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedPhotosActivity;

public abstract class VaultItemBaseBinding extends ViewDataBinding {

    public final ImageView image;
    public final ConstraintLayout container;
    public final TextView titleView, subtitleView;

    public VaultSelectedPhotosActivity.PhotosAdapter.PhotoViewHolder selectedItem;
    public PhotosDetails photoDetails;

    public VaultItemBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, ConstraintLayout container
            , TextView titleView, TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Both setters are abstract, so each concrete binding decides how a new value is kept and
     * rebound.
     */
    public abstract void setPhotoDetails(PhotosDetails photoDetails);

    public abstract void setSelectedItem(VaultSelectedPhotosActivity.PhotosAdapter.PhotoViewHolder selectedItem);

}
