/*
 * Holds the views of one document list row and the values bound into it: a PhotosDetails item and
 * the row's DocumentViewHolder. The constructor stores the four views it is handed. Both setters
 * are abstract, so a subclass decides how a new value reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedDocumentActivity;

public abstract class DocumentItemBinding extends ViewDataBinding {

    public final ImageView thumbnail;

    /**
     * Item shown in this row; only the setter is meant to change it.
     */
    public PhotosDetails photo;

    public final ConstraintLayout rootLayout;

    /**
     * View holder of the row this binding belongs to.
     */
    public VaultSelectedDocumentActivity.DocumentAdapter.DocumentViewHolder selection;

    public final TextView sizeView;

    public final TextView nameView;

    /**
     * Stores only the four views; the component, root and field count go to ViewDataBinding.
     */
    public DocumentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail, ConstraintLayout rootLayout, TextView sizeView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.rootLayout = rootLayout;
        this.sizeView = sizeView;
        this.nameView = nameView;
    }

    public abstract void setPhoto(PhotosDetails photo);

    public abstract void setSelection(VaultSelectedDocumentActivity.DocumentAdapter.DocumentViewHolder selection);
}
