/*
 * Binds a selectable photo cell and shows its overlay only when the bound photo is selected; the
 * image is exposed but not loaded here. setPhotoDetails sets dirty bit 1 and invalidateAll sets
 * bit 8. Each requests a rebind, and the scheduled executeBindings takes the flags and updates the
 * overlay when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.aleezy.photogallery.lyricalvideomaker.R;

public class SelectablePhotoBinding extends PhotoDetailsBaseBinding {


    public long mDirtyFlags;
    public static final SparseIntArray viewIndexMap;
    public final ConstraintLayout selectionOverlay;

    static {
        viewIndexMap = new SparseIntArray();
        // The image is found by its ID in slot 2; the root (slot 0) and the overlay (slot 1) come
        // from binding tags.
        viewIndexMap.put(R.id.image, 2);
    }

    public SelectablePhotoBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIndexMap));
    }

    private SelectablePhotoBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The image is slot 2 and the container slot 0; this class keeps slot 1 as the overlay.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.selectionOverlay = (ConstraintLayout) bindings[1];
        this.selectionOverlay.setTag(null);
        this.container.setTag(null);
        view.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        int overlayVisibility = 0;
        boolean selected = false;
        // Flags are read and cleared in one locked step, so a concurrent setter's bit is kept for
        // the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PhotosDetails photo = this.photoDetails;
        // selected first means a photo is present. It is then reused to hold the selection state.
        if (photo != null) {
            selected = true;
        }
        // Example: a selected photo leaves selected true and overlayVisibility at 0, View.VISIBLE.
        // An unselected or null photo leaves it false and sets GONE.
        if ((flags & 9) != 0) {
            if (selected) {
                selected = photo.isSelected();
            }
            if ((flags & 9) != 0) {
                if (selected) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if (!selected) {
                overlayVisibility = View.GONE;
            }
        }
        if ((flags & 9) != 0) {
            this.selectionOverlay.setVisibility(overlayVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }


    @Override
    public void setPhotoDetails(PhotosDetails photoDetails) {
        // The photo is stored before bit 1 is set, so the pass that sees the bit reads this photo.
        this.photoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
