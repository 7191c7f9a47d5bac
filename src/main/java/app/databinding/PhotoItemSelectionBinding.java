/*
 * Binds a photo grid cell. It loads the photo's path into the image through GlideImageAdapter and
 * shows the selection overlay only for a selected photo. setPhotoDetails sets dirty bit 1 and
 * invalidateAll sets bit 8. executeBindings updates both views when either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import ui.vault.list.GlideImageAdapter;

public class PhotoItemSelectionBinding extends ImagePhotoBaseBinding {


    public long mDirtyFlags;
    public final ConstraintLayout selectionOverlay;

    public PhotoItemSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // With no ID map, the root, image and overlay all come from binding tags, as slots 0, 1
        // and 2.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private PhotoItemSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        // Replaced with 8 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.selectionOverlay = (ConstraintLayout) bindings[2];
        this.selectionOverlay.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        String path = null;
        int overlayVisibility = 0;
        // Taking and clearing the flags under the lock keeps a bit set by a concurrent
        // setPhotoDetails for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PhotosDetails photo = this.photoDetails;
        boolean hasPhoto = photo != null;
        // Mask 9 is bits 1 and 8. Example: a selected photo leaves overlayVisibility at 0,
        // View.VISIBLE. An unselected or null photo gives GONE, and a null photo also passes a
        // null path to loadImage.
        if ((flags & 9) != 0) {
            boolean isSelected = false;
            if (hasPhoto) {
                path = photo.getPath();
                isSelected = photo.isSelected();
            }
            if ((flags & 9) != 0) {
                if (isSelected) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if (!isSelected) {
                overlayVisibility = View.GONE;
            }
        }
        if ((flags & 9) != 0) {
            // The image load and the overlay change happen together, and only when bit 1 or 8 was
            // set.
            GlideImageAdapter.loadImage(this.image, path);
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
        this.photoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
