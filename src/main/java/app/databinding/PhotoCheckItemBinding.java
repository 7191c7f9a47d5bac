/*
 * Binds one selectable photo cell. setPhoto() or invalidateAll() sets a flag bit and
 * requestRebind() schedules a pass. executeBindings() then copies and clears the flags, loads the
 * photo path into icon, and shows selectedBadge only when the photo is selected. The flags are the
 * only state shared between these calls, and they are read and written under the binding's lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import ui.vault.list.GlideImageAdapter;

public class PhotoCheckItemBinding extends PhotoCheckBaseBinding {
    public long mDirtyFlags = -1L;
    public final ConstraintLayout selectedBadge;

    public PhotoCheckItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the container, 1 the icon and 2 the selected badge. No id table is
        // passed, so the views are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PhotoCheckItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.icon.setTag(null);
        this.selectedBadge = (ConstraintLayout) bindings[2];
        this.selectedBadge.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setPhoto() that runs during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // photo.isSelected()
        boolean photoIsSelected = false;
        // photo.path
        java.lang.String photoPath = null;
        // photo != null
        boolean hasPhoto = false;
        // photo
        PhotosDetails photo = this.photo;
        // getSelectedVisibility()
        int selectedBadgeVisibility = 0;

        // Mask 0x9 joins the photo bit 0x1 and the initial bit 0x8. A null photo leaves the path
        // null and selection false, so the badge is GONE.
        if ((dirtyFlags & 0x9L) != 0) {

            hasPhoto = (photo) != (null);
            if (hasPhoto) {

                photoPath = photo.getPath();
                photoIsSelected = photo.isSelected();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= photoIsSelected ? 0x20L : 0x10L;
            }

            selectedBadgeVisibility = (photoIsSelected) ? View.VISIBLE : View.GONE;
        }
        // Both views are updated together on every bound pass. A selection change needs setPhoto
        // or invalidateAll() before it appears.
        if ((dirtyFlags & 0x9L) != 0) {
            GlideImageAdapter.loadImage(this.icon, photoPath);
            this.selectedBadge.setVisibility(selectedBadgeVisibility);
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
            // Assigning replaces any pending 0x1 bit. That does no harm, because 0x8 alone already
            // makes the next pass read photo.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1 under the lock, so the next executeBindings() reloads the icon and rereads the selection.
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
