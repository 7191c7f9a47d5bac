/*
 * Binds a photo cell. setPhoto stores the item, sets bit 0 and requests a rebind. executeBindings
 * then copies the name and size into the text views and shows the selection overlay only when the
 * item is selected. dirty_flags is guarded by locking on the binding; invalidateAll sets bit 3 so
 * the first pass runs even before any photo is set.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.photogallery.model.PhotosDetails;
import com.aleezy.photogallery.lyricalvideomaker.R;

public class PhotoItemBindingImpl extends PhotoItemBinding {

    /**
     * Maps three layout IDs to slots 4, 5 and 6; slots 0 to 3 come from the views tagged in the
     * layout.
     */
    public static final SparseIntArray viewIds;

    public long dirty_flags;

    /**
     * Overlay shown over the cell while its photo is selected; kept only in this class, not in
     * PhotoItemBinding.
     */
    public final LinearLayout selectionLayout;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image, 4);
        viewIds.put(com.aleezy.photogallery.lyricalvideomaker.R.id.llName, 5);
        viewIds.put(com.aleezy.photogallery.lyricalvideomaker.R.id.btnMenu, 6);
    }

    public PhotoItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots: 0 root, 1 name, 2 size, 3 selection overlay, 4 thumbnail, 5 name layout, 6
        // menu button.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[6], (ImageView) objects[4], (LinearLayout) objects[5], (RelativeLayout) objects[0], (TextView) objects[1], (TextView) objects[2]);
        // Starts with every bit set; invalidateAll at the end narrows it to bit 3.
        this.dirty_flags = -1L;
        this.selectionLayout = (LinearLayout) objects[3];
        // Clears the lookup tags on the views this class updates.
        this.selectionLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);
        this.sizeView.setTag(null);
        root.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String size = null;
        String name = null;
        // Zero is View.VISIBLE, the value kept when the photo is selected.
        int visibility = 0;
        long flags;
        synchronized(this) {
            // Takes and clears the pending bits atomically, so a setPhoto during binding schedules
            // another pass.
            flags = this.dirty_flags;
            this.dirty_flags = 0L;
        }

        PhotosDetails photo = this.photo;
        // bit 0: photo changed, bit 3: full rebind
        long dirty = flags & 9L;
        if(dirty != 0) {
            boolean selected;
            // With no photo, both texts stay null and the overlay is hidden. With a selected photo
            // the overlay stays visible; with an unselected one it goes to GONE.
            if(photo != null) {
                size = photo.getSize();
                selected = photo.isSelected();
                name = photo.getName();
            }
            else {
                selected = false;
            }

            if(dirty != 0) {
                flags |= selected ? 32L : 16L;
            }

            // the selection overlay is hidden (GONE) unless the item is selected
            if(!selected) {
                visibility = View.GONE;
            }
        }

        // Applies all three view updates together whenever the photo changed or a full rebind was
        // requested.
        if((flags & 9L) != 0) {
            this.selectionLayout.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.sizeView, size);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirty_flags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 3 forces the next pass to rebind every view even though no photo bit is set.
            this.dirty_flags = 8;
        }
        this.requestRebind();
    }

    @Override
    public void setPhoto(PhotosDetails photo) {
        this.photo = photo;
        synchronized(this) {
            // Bit 0 is inside the mask 9 that executeBindings tests, so the cell refreshes.
            this.dirty_flags |= 1;
        }

        this.notifyPropertyChanged(2);
        this.requestRebind();
    }
}
