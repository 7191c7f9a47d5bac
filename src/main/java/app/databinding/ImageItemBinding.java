/*
 * Shows one PhotosDetails as a thumbnail loaded by path and as a name label. setPhotoDetails
 * stores the item, sets bit 1 and asks for a rebind; executeBindings then reads both values from
 * the item and writes both views together. A null item passes a null path and a null name on.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.vault.list.GlideImageAdapter;

/**
 * Binds a PhotosDetails to a thumbnail and a name label. Dirty bit 1 marks a new item and bit 4
 * requests a full rebind.
 */
public class ImageItemBinding extends SimplePhotoBinding {
    public long mDirtyFlags;
    /**
     * Set once in the constructor from slot 2 of the mapped views.
     */
    public final TextView nameText;

    public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reads and clears the bits under the lock, so a change made during the pass sets a
            // fresh bit for the next pass.
            this.mDirtyFlags = 0L;
        }
        PhotosDetails photoDetails = this.mPhotoDetails;
        // Mask 5 is bit 1 (new item) plus bit 4 (full rebind); if neither bit is set, or there is
        // no item, path stays null.
        String path = ((dirtyFlags & 5) == 0 || photoDetails == null) ? null : photoDetails.getPath();
        // Uses the non-short-circuit & on booleans, so both tests run, but getName is still called
        // only when both are true.
        String name = ((dirtyFlags & 5) != 0) & (photoDetails != null) ? photoDetails.getName() : null;
        if ((dirtyFlags & 5) != 0) {
            GlideImageAdapter.loadImage(this.thumbnail, path);
            TextViewBindingAdapter.setText(this.nameText, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setPhotoDetails(PhotosDetails photoDetails) {
        this.mPhotoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 1 to any registered property-change callbacks.
        notifyPropertyChanged(1);
        requestRebind();
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched; slot 0 is the root
        // container and slot 1 the thumbnail.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        // All bits are set until invalidateAll() below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        // Lets DataBindingUtil.getBinding(view) find this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
