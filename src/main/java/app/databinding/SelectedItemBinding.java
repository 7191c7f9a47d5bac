/*
 * Shows a PhotosDetails as a name label plus an overlay whose visibility follows the item's
 * selected state. setPhotosDetails stores the item, sets bit 1 and asks for a rebind;
 * executeBindings then reads isSelected and getName and writes the label and the overlay together.
 * The image view is mapped by id only, and this binding does not write to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.aleezy.photogallery.lyricalvideomaker.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a PhotosDetails to a name label and a selection overlay (selectionOverlay). Bit 1 marks a new
 * item and bit 8 requests a full rebind.
 */
public class SelectedItemBinding extends PhotoCardBinding {

    /**
     * Maps R.id.image to slot 3, so the base constructor receives the image view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Read and written only inside synchronized (this).
     */
    public long mDirtyFlags;

    public final TextView nameText;

    public final ConstraintLayout selectionOverlay;

    static {
        sViewsWithIds.put(R.id.image, 3);
    }

    public SelectedItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean selected;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Starts at 0, which is View.VISIBLE, and changes to GONE only for an unselected or null
        // item.
        int selectionVisibility = 0;
        PhotosDetails photosDetails = this.mPhotosDetails;
        String name = null;
        // Mask 9 is bit 1 (new item) plus bit 8 (full rebind). For example, a selected item gives
        // VISIBLE and its name, while a null item gives GONE and a null name.
        if ((dirtyFlags & 9) != 0) {
            if (photosDetails != null) {
                selected = photosDetails.isSelected();
                name = photosDetails.getName();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 9) != 0) {
                // Records the chosen branch in the local copy: 32 for selected, 16 otherwise.
                dirtyFlags |= selected ? 32 : 16;
            }
            if (!selected) {
                selectionVisibility = View.GONE;
            }
        }
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            this.selectionOverlay.setVisibility(selectionVisibility);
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
            // Bit 8 matches mask 9, so the next pass rewrites both views.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setPhotosDetails(PhotosDetails photosDetails) {
        this.mPhotosDetails = photosDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 2 to registered property-change callbacks before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        requestRebind();
    }

    private SelectedItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 3 is the image view found by id and slot 0 the root container; slots 1 and 2 are
        // the tagged label and overlay assigned below.
        super(bindingComponent, view, 0, (ImageView) bindings[3], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.selectionOverlay = (ConstraintLayout) bindings[2];
        this.selectionOverlay.setTag(null);
        this.container.setTag(null);
        view.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        invalidateAll();
    }
}
