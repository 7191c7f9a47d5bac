/*
 * Declares the data-binding base for a video row. It stores the thumbnail and two texts, plus the
 * details and selection values that subclasses set and read, and its setters are abstract so the
 * subclass can mark what changed and schedule a pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedVideoActivity;

/**
 * Binding base for one video row. `details` supplies what is shown, and `selection` is only
 * checked when the row is tapped.
 */
public abstract class VaultVideoItemBinding extends ViewDataBinding {
    public PhotosDetails details;
    public VaultSelectedVideoActivity.VideosAdapter.VideoViewHolder selection;

    public final ImageView imgThumbnail;
    public final TextView txtSize;
    public final TextView txtName;

    /**
     * Arguments arrive as image, size, name. The implementation must pass them in this order,
     * whatever their slot numbers.
     */
    public VaultVideoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgThumbnail, TextView txtSize, TextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.imgThumbnail = imgThumbnail;
        this.txtSize = txtSize;
        this.txtName = txtName;
    }

    /**
     * The subclass records the value and raises a dirty bit; the views change on the next binding
     * pass, not inside this call.
     */
    public abstract void setDetails(PhotosDetails photosDetails);

    public abstract void setSelection(VaultSelectedVideoActivity.VideosAdapter.VideoViewHolder videoSelection);
}
