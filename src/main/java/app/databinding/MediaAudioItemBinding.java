/*
 * Binds an audio row from the item set through setPhoto. The setter raises bit 1 and schedules a
 * pass, and executeBindings copies the name and size into their texts and sets the strip's
 * visibility from the selection state. Views are resolved once in the private constructor, partly
 * by layout tags and partly by the id table, and all flag reads and writes happen under the
 * binding's own lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;
import com.aleezy.photogallery.lyricalvideomaker.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Audio row of the media picker showing name, size and a selection strip. Bit 1 marks a new
 * item and bit 8 requests a full rebind.
 */
public class MediaAudioItemBinding extends BaseSelectedItemBinding {

    /**
     * Each value is the slot that the view with that id fills in the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    public final LinearLayout selectionStrip;

    static {
        // Seven slots: 0 is the root, 1 the name, 2 the size and 3 the selection strip. Slots 4 to
        // 6 are looked up by id.
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(com.aleezy.photogallery.lyricalvideomaker.R.id.llName, 5);
        sViewsWithIds.put(com.aleezy.photogallery.lyricalvideomaker.R.id.btnMenu, 6);
    }

    public MediaAudioItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean selected;
        String name;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 0 is View.VISIBLE, but this value only reaches the strip when mask 9 is set, and in that
        // case it is recomputed first.
        int selectionVisibility = 0;
        PhotosDetails photosDetails = this.mPhoto;
        // Mask 9 is 1 | 8, so either a new item or a full rebind refreshes all three views.
        long photoDirty = dirtyFlags & 9;
        String size = null;
        if (photoDirty != 0) {
            // A null item clears name and size and counts as unselected.
            if (photosDetails != null) {
                size = photosDetails.getSize();
                selected = photosDetails.isSelected();
                name = photosDetails.getName();
            } else {
                name = null;
                selected = false;
            }
            // Always true here; the added 32 or 16 stays in the local copy and is not tested
            // again.
            if (photoDirty != 0) {
                dirtyFlags |= selected ? 32 : 16;
            }
            // The strip shows (0) only for a selected item and is otherwise GONE (8).
            selectionVisibility = selected ? View.VISIBLE : View.GONE;
        } else {
            // These nulls are never written, because the views are touched only under the same
            // mask.
            name = null;
        }
        if ((dirtyFlags & 9) != 0) {
            this.selectionStrip.setVisibility(selectionVisibility);
            TextViewBindingAdapter.setText(this.txtName, name);
            TextViewBindingAdapter.setText(this.txtSize, size);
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
            // This overwrites pending bits; a lost bit 1 does no harm because 8 alone passes mask
            // 9.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setPhoto(PhotosDetails photosDetails) {
        // Stored before the bit is raised, so any pass that sees bit 1 reads this item.
        this.mPhoto = photosDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    private MediaAudioItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Positional order matters here. Slot 6 goes to the first image parameter (imgThumb), slot
        // 4 to imgCheck, and slot 0 to layoutRoot.
        super(bindingComponent, view, 0, (ImageView) bindings[6], (ImageView) bindings[4], (LinearLayout) bindings[5], (RelativeLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2]);
        // Every bit stays pending until invalidateAll below narrows the value to 8;
        // hasPendingBindings returns true in between.
        this.mDirtyFlags = -1L;
        this.selectionStrip = (LinearLayout) bindings[3];
        this.selectionStrip.setTag(null);
        // After mapping, the tags that located these views are cleared.
        this.layoutRoot.setTag(null);
        this.txtName.setTag(null);
        this.txtSize.setTag(null);
        // Lets the binding be fetched later from the row view itself.
        view.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        invalidateAll();
    }
}
