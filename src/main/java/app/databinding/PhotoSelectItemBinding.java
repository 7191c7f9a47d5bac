/*
 * Binds one selectable photo cell for a picker. A pass loads the photo path into icon and makes
 * selectedBadge VISIBLE for selected photos and GONE otherwise. setPhoto() and invalidateAll()
 * each set a bit under the lock and call requestRebind(). executeBindings() takes and clears those
 * bits before it touches any view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import ui.vault.list.GlideImageAdapter;

public class PhotoSelectItemBinding extends PhotoNameBaseBinding {
    public long mDirtyFlags = -1L;
    public final ConstraintLayout selectedBadge;

    public PhotoSelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 holds the container, slot 1 the icon and slot 2 the badge. With no id table,
        // views are located through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private PhotoSelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            // The flags are taken and zeroed inside the lock, while the views are updated outside
            // it. A setter that runs meanwhile still leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // photo.isSelected()
        boolean photoIsSelected = false;
        // photo.path
        java.lang.String photoPath = null;
        // photo != null
        boolean hasPhoto = false;
        // getSelectedVisibility()
        int selectedBadgeVisibility = 0;
        // photo
        PhotosDetails photo = this.photo;

        // Mask 0x9 is the photo bit 0x1 or the initial bit 0x8. With photo null, the path stays
        // null and photoIsSelected stays false.
        if ((dirtyFlags & 0x9L) != 0) {

            hasPhoto = (photo) != (null);
            if (hasPhoto) {

                photoPath = photo.getPath();
                photoIsSelected = photo.isSelected();
            }

            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= photoIsSelected ? 0x20L : 0x10L;
            }

            // For example, a selected photo gives View.VISIBLE and an unselected or null photo
            // gives View.GONE.
            selectedBadgeVisibility = (photoIsSelected) ? View.VISIBLE : View.GONE;
        }
        // isSelected is read only here. Flipping selection on the same object shows up only after
        // another setPhoto or invalidateAll().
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
            // Overwriting drops a pending 0x1, but 0x8 sits in the same 0x9 mask, so the next pass
            // still reads the current photo.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1 under the lock, so executeBindings() reloads the icon and recomputes the badge.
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
