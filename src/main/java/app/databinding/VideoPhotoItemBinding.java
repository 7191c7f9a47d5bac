/*
 * Binds a media grid cell. It loads the item's path into a shapeable image, shows a video badge
 * when the MIME type contains "video" and shows the selection overlay when the item is selected.
 * setPhotoDetails sets dirty bit 1 and invalidateAll sets bit 8. executeBindings updates all three
 * views in one pass when either bit is set. Views come from four tagged slots and either go to
 * ShapeablePhotoBaseBinding or are kept as the badge and overlay fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.vault.list.GlideImageAdapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.google.android.material.imageview.ShapeableImageView;

public class VideoPhotoItemBinding extends ShapeablePhotoBaseBinding {


    public long mDirtyFlags;
    public final ImageView videoBadge;
    public final ConstraintLayout selectionOverlay;

    public VideoPhotoItemBinding(DataBindingComponent bindingComponent, View view) {
        // With no ID map, slots come from binding tags: 0 root, 1 image, 2 badge, 3 overlay.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null));
    }

    private VideoPhotoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0]);
        // Replaced with 8 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.videoBadge = (ImageView) bindings[2];
        this.videoBadge.setTag(null);
        this.selectionOverlay = (ConstraintLayout) bindings[3];
        this.selectionOverlay.setTag(null);
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        boolean isVideo = false;
        int videoBadgeVisibility = 0;
        int overlayVisibility = 0;
        // Taking and clearing the flags under the lock keeps a bit set by a concurrent
        // setPhotoDetails for the next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PhotosDetails photo = this.photoDetails;
        boolean hasPhoto = photo != null;
        if ((flags & 9) != 0) {
            String thumbImageUrl = null;
            String lowerMimeType = null;
            boolean isSelected = false;
            String mimeType = null;
            if (hasPhoto) {
                isSelected = photo.isSelected();
                thumbImageUrl = photo.getPath();
                mimeType = photo.getMieType();
            }
            if ((flags & 9) != 0) {
                if (isSelected) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
            // Example: a selected item gives View.VISIBLE; an unselected or null item gives
            // View.GONE.
            if (isSelected) {
                overlayVisibility = View.VISIBLE;
            } else {
                overlayVisibility = View.GONE;
            }
            // Case is ignored. Example: "Video/MP4" lowers to "video/mp4" and keeps the badge at
            // 0, VISIBLE, while "image/jpeg" or a null type hides it with GONE.
            if (mimeType != null) {
                lowerMimeType = mimeType.toLowerCase();
            }
            if (lowerMimeType != null) {
                isVideo = lowerMimeType.contains("video");
            }
            if ((flags & 9) != 0) {
                if (isVideo) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if (!isVideo) {
                videoBadgeVisibility = View.GONE;
            }
            // All three views change together; a null item passes a null path to loadImage.
            if ((flags & 9) != 0) {
                // Load the thumbnail with the shared load option and a placeholder.
                GlideImageAdapter.loadImage(this.image, thumbImageUrl);
                this.videoBadge.setVisibility(videoBadgeVisibility);
                this.selectionOverlay.setVisibility(overlayVisibility);
            }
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
