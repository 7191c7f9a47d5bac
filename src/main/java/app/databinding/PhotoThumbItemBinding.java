/*
 * Binds a photo thumbnail with an overlay image. A pass loads the photo path into thumbnail and
 * decides from the lower-cased file name whether the overlay is shown. The extension tests form a
 * chain of local flag bits, and each later test runs only when the earlier ones missed. setPhoto()
 * sets 0x1 and invalidateAll() sets 0x2, and both reach executeBindings() through requestRebind().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import ui.vault.list.GlideImageAdapter;

public class PhotoThumbItemBinding extends PhotoItemBaseBinding {
    public long mDirtyFlags = -1L;
    public final ImageView thumbnailOverlay;

    public PhotoThumbItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ConstraintLayout, slot 1 the thumbnail and slot 2 the overlay.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PhotoThumbItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.thumbnail.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.thumbnailOverlay = (ImageView) bindings[2];
        this.thumbnailOverlay.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotosDetails photo = this.photo;
        java.lang.String photoNameToLowerCase = null;
        // Starts as 0, which is View.VISIBLE, so the overlay shows unless the name matches one of
        // the image extensions.
        int thumbnailOverlayVisibility = 0;
        java.lang.String photoPath;
        boolean containsPng;

        // Mask 0x3 covers the photo bit 0x1 and the initial bit 0x2 set by invalidateAll(). A null photo gives
        // a null path and no extension match.
        if ((dirtyFlags & 0x3L) != 0) {
            java.lang.String photoName;
            if (photo != null) {
                photoName = photo.getName();
                photoPath = photo.getPath();
            } else {
                photoPath = null;
                photoName = null;
            }
            if (photoName != null) {
                // Lower-casing makes the match ignore case, so a name such as IMG.PNG still hits
                // ".png".
                photoNameToLowerCase = photoName.toLowerCase();
            }
            if (photoNameToLowerCase != null) {
                // contains looks anywhere in the name, not only at its end, so "a.png.mp4" counts
                // as a png.
                containsPng = photoNameToLowerCase.contains(".png");
            } else {
                containsPng = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (containsPng) {
                    // 0x80 records a png hit; 0x40 records a miss and is what lets the ".jpg" test
                    // below run.
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            photoPath = null;
            containsPng = false;
        }

        boolean containsPngOrJpg;
        // Runs only after a png miss. A png hit skips this test and is carried forward at the next
        // step.
        if ((dirtyFlags & 0x40L) != 0 && photoNameToLowerCase != null) {
            containsPngOrJpg = photoNameToLowerCase.contains(".jpg");
        } else {
            containsPngOrJpg = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (containsPng) {
                containsPngOrJpg = true;
            }
            if (containsPngOrJpg) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        } else {
            containsPngOrJpg = false;
        }

        boolean containsPngJpgOrJpeg;
        // Runs only when png and jpg both missed (bit 0x10). For "beach.jpeg", png misses and
        // ".jpg" is not a substring of ".jpeg", so 0x10 is set and this test returns true.
        if ((dirtyFlags & 0x10L) != 0 && photoNameToLowerCase != null) {
            containsPngJpgOrJpeg = photoNameToLowerCase.contains(".jpeg");
        } else {
            containsPngJpgOrJpeg = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (containsPngOrJpg) {
                containsPngJpgOrJpeg = true;
            }
            if (containsPngJpgOrJpeg) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            containsPngJpgOrJpeg = false;
        }

        // Reached only when 0x100 shows that png, jpg and jpeg all missed.
        boolean containsGif = (dirtyFlags & 0x100L) != 0 && photoNameToLowerCase != null ? photoNameToLowerCase.contains(".gif") : false;
        if ((dirtyFlags & 0x3L) != 0) {
            // For "clip.mp4" every test misses, so isImage is false and the overlay keeps
            // View.VISIBLE.
            boolean isImage = true;
            if (!containsPngJpgOrJpeg) {
                isImage = containsGif;
            }
            dirtyFlags |= isImage ? 0x8L : 0x4L;
            // the overlay is hidden for png, jpg, jpeg and gif files
            if (isImage) {
                thumbnailOverlayVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are set together, and only when 0x1 or 0x2 was pending.
            GlideImageAdapter.loadImage(this.thumbnail, photoPath);
            this.thumbnailOverlay.setVisibility(thumbnailOverlayVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses 0x2 as its initial bit, matching mask 0x3 in executeBindings().
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1 under the lock, so the next executeBindings() recomputes the path and the overlay.
     */
    @Override
    public void setPhoto(PhotosDetails photo) {
        this.photo = photo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
