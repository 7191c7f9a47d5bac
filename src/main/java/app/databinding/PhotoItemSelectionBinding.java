package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import ui.vault.list.GlideImageAdapter;

/**
 * Slots are found by layout tag: 0 root, 1 image and 2 the selection overlay.
 */
public class PhotoItemSelectionBinding extends ImagePhotoBaseBinding {


    public long mDirtyFlags;
    public final ConstraintLayout container4;

    public PhotoItemSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // 3 slots, all from layout tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private PhotoItemSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.container4 = (ConstraintLayout) bindings[2];
        this.container4.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        String path = null;
        int constraintLyoutVisibility = 0;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PhotosDetails photos = this.photoDetails;
        boolean z = photos != null;
        // 9 is bit 1 (photo set) plus bit 8 (full rebind).
        if ((j & 9) != 0) {
            boolean isSelected = false;
            if (z) {
                path = photos.getPath();
                isSelected = photos.isSelected();
            }
            if ((j & 9) != 0) {
                if (isSelected) {
                    j |= 32;
                } else {
                    j |= 16;
                }
            }
            // A missing or unselected photo hides the overlay (GONE, 8). Only a selected photo
            // shows it.
            if (!isSelected) {
                constraintLyoutVisibility = 8;
            }
        }
        if ((j & 9) != 0) {
            // With no photo, loadImage receives a null path. The image is reloaded on every photo
            // change, including a change in selection only.
            GlideImageAdapter.loadImage(this.image, path);
            this.container4.setVisibility(constraintLyoutVisibility);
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
            // 8 marks a full rebind; setPhotoDetails ORs in 1.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setPhotoDetails(PhotosDetails photoDetails) {
        this.photoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
