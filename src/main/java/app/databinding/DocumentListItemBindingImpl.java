/*
 * Binds one document row. Setting details raises a dirty bit and schedules a pass, and
 * executeBindings then copies the name and size into their texts and shows the size line only for
 * a selected item. Views are found once in the constructor, by tag and by id, and after that every
 * change goes through the dirty flags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.photogallery.model.PhotosDetails;
import com.aleezy.photogallery.lyricalvideomaker.R;

/**
 * Document row whose size line is shown only while the document is selected.
 */
public class DocumentListItemBindingImpl extends DocumentListItemBinding {

    /**
     * Keyed by view id; each value is that view's slot in the array returned by mapBindings.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 0 to 3 are tagged views, so id-mapped views start at 4 and the array needs 7
        // slots.
        viewIdMap.put(R.id.image, 4);
        viewIdMap.put(com.aleezy.photogallery.lyricalvideomaker.R.id.llName, 5);
        viewIdMap.put(com.aleezy.photogallery.lyricalvideomaker.R.id.btnMenu, 6);
    }
    // views
    public final android.widget.LinearLayout sizeLayout;

    public DocumentListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the 7-slot array, slots 0 to 3 from the tagged views and 4 to 6 from
        // viewIdMap; there are no included layouts, hence the null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private DocumentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to base parameters as follows: 6 to btnMenu, 4 to image, 5 to llName, 0 to
        // main, 1 to name and 2 to size. Slot 3 is left for sizeLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // This view is held only by this class, not by the base binding.
        this.sizeLayout = (android.widget.LinearLayout) bindings[3];
        // Once the views are held, the tags used to find them are cleared.
        this.sizeLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.sizeText.setTag(null);
        // Tagging the root with this binding lets it be retrieved from the row view later.
        root.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        // Schedules a first full pass, so the row's views are written once even before any details
        // are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x8 alone passes
                // the 0x9 test and the details are reread anyway.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setPhotosDetails(PhotosDetails photosDetails) {
        // The field is written before the bit is raised, so a pass that sees the bit also reads
        // these details.
        this.mPhotosDetails = photosDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under one lock, so bits raised meanwhile wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setter that runs later raises 0x1 again and
        // triggers one more pass with its value.
        PhotosDetails photosDetails = mPhotosDetails;
        java.lang.String photosDetailsSize = null;
        boolean photosDetailsIsSelected = false;
        java.lang.String photosDetailsName = null;
        int sizeLayoutVisibility = 0;

        // 0x9 is the details bit 0x1 plus 0x8. Null details read as not selected, so the size line
        // is hidden and both texts get null.
        if ((dirtyFlags & 0x9L) != 0) {

                // Example: for a selected item named report.pdf of size 1 MB, a pass with 0x1 set
                // reads all three values, shows the size line and writes both texts.
                if (photosDetails != null) {
                    // read photosDetails.size
                    photosDetailsSize = photosDetails.getSize();
                    // read photosDetails.isSelected()
                    photosDetailsIsSelected = photosDetails.isSelected();
                    // read photosDetails.name
                    photosDetailsName = photosDetails.getName();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(photosDetailsIsSelected) {
                        // These bits are kept in the local copy only.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read (photosDetails.isSelected()) ? (View.VISIBLE) : (View.GONE)
                sizeLayoutVisibility = ((photosDetailsIsSelected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // If isSelected() is true, the line gets View.VISIBLE. If false, it gets View.GONE,
            // which also frees its layout space.
            this.sizeLayout.setVisibility(sizeLayoutVisibility);
            // Written on every details change, so a recycled row never keeps the previous item's
            // name or size.
            TextViewBindingAdapter.setText(this.nameText, photosDetailsName);
            TextViewBindingAdapter.setText(this.sizeText, photosDetailsSize);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
