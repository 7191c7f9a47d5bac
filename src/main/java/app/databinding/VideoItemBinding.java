/*
 * Binds a PhotosDetails to a grid cell: the image is loaded from the item's path, and a video icon
 * is shown only when the item's type string contains "video" in any letter case. setPhoto stores
 * the item, sets bit 1 and asks for a rebind; executeBindings writes both views when bit 1 or the
 * full-rebind bit 4 is set.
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

public class VideoItemBinding extends BasePhotoBinding {
    public long mDirtyFlags;

    public VideoItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean isVideo;
        int videoIconVisibility = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, outside the lock; a setPhoto that arrives later sets bit 1 again and gets its
        // own pass.
        PhotosDetails photosDetails = this.mPhoto;
        String path = null;
        // Mask 5 covers bit 1 (new item) and bit 4 (full rebind).
        if ((dirtyFlags & 5) != 0) {
            String mimeType;
            if (photosDetails != null) {
                mimeType = photosDetails.getMieType();
                path = photosDetails.getPath();
            } else {
                mimeType = null;
            }
            String lowerCaseType = null;
            if (mimeType != null) {
                lowerCaseType = mimeType.toLowerCase();
            }
            // For example, "VIDEO/MP4" lowercases to "video/mp4", which contains "video", so the
            // icon stays VISIBLE; "image/jpeg" or a null type gives GONE.
            if (lowerCaseType != null) {
                isVideo = lowerCaseType.contains("video");
            } else {
                isVideo = false;
            }
            if ((dirtyFlags & 5) != 0) {
                // Records in the local copy which branch was taken: 16 for video, 8 otherwise.
                dirtyFlags |= isVideo ? 16 : 8;
            }
            if (!isVideo) {
                videoIconVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null item, the path passed to the loader is null and the icon is GONE.
            GlideImageAdapter.loadImage(this.imgPhoto, path);
            this.imgVideoIcon.setVisibility(videoIconVisibility);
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
    public void setPhoto(PhotosDetails photosDetails) {
        this.mPhoto = photosDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 2 to registered property-change callbacks.
        notifyPropertyChanged(2);
        requestRebind();
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 1 is the photo view and slot 2 the video icon; slot 0 is the root layout.
        super(bindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.imgPhoto.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.imgVideoIcon.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
