/*
 * Holds the views of one audio list row and the two values bound into it: the PhotosDetails item
 * and the row's AudioViewHolder. The constructor only stores the four views it is given. The
 * setters are abstract; AudioItemBindingImpl stores each value, marks it dirty and requests a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedAudioActivity;

public abstract class AudioItemBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    /**
     * Item whose name and size fill nameView and sizeView; its path and name are read again when
     * the row is clicked.
     */
    public PhotosDetails photo;

    public final ConstraintLayout rootLayout;

    /**
     * Row's view holder; a click on the row does nothing while this is null.
     */
    public VaultSelectedAudioActivity.AudioAdapter.AudioViewHolder selection;

    public final TextView sizeView;

    public final TextView nameView;

    public AudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, ConstraintLayout rootLayout, TextView sizeView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
        this.sizeView = sizeView;
        this.nameView = nameView;
    }

    public abstract void setPhoto(PhotosDetails photo);

    public abstract void setSelection(VaultSelectedAudioActivity.AudioAdapter.AudioViewHolder selection);
}
