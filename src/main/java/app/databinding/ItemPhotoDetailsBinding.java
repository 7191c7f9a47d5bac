/*
 * Binds a photo row. It fills the name and size texts from a PhotosDetails and shows the container
 * only when that photo is selected. Views are found once through mapBindings and handed to
 * BaseItemMenuBinding. setPhoto sets dirty bit 1 and invalidateAll sets bit 8. A later
 * executeBindings takes those bits and writes the views when either bit is set.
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

public class ItemPhotoDetailsBinding extends BaseItemMenuBinding {


    /**
     * Bit 1 marks a new photo and bit 8 a full rebind; the constructor's invalidateAll replaces
     * this starting value with 8.
     */
    public long dirtyFlags = -1;
    /**
     * Slots 4 to 6 are reached by view ID; slots 0 to 3 come from binding tags in the layout.
     */
    public static final SparseIntArray viewIndexMap;
    public final LinearLayout container;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.image, 4);
        viewIndexMap.put(com.aleezy.photogallery.lyricalvideomaker.R.id.llName, 5);
        viewIndexMap.put(com.aleezy.photogallery.lyricalvideomaker.R.id.btnMenu, 6);
    }

    public ItemPhotoDetailsBinding(DataBindingComponent bindingComponent, View view) {
        // 7 is the size of the bindings array, one slot per mapped view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIndexMap));
    }

    private ItemPhotoDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[6],
                (ImageView) bindings[4],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        this.container = (LinearLayout) bindings[3];
        this.container.setTag(null);
        this.layoutRoot.setTag(null);
        this.txtName.setTag(null);
        this.txtSize.setTag(null);
        // Storing the binding on the root view under R.id.dataBinding lets it be fetched from that
        // view later.
        view.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        // Marks everything dirty so the first pass writes every bound view.
        invalidateAll();
    }



    @Override
    public void executeBindings() {
        long flags;
        boolean isSelected = false;
        String photoSize = null;
        String photoName = null;
        int containerVisibility = 0;
        // Copying and clearing the flags in one locked step keeps a bit set by a concurrent
        // setPhoto for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PhotosDetails photo = this.mPhoto;
        boolean hasPhoto = photo != null;
        // Mask 9 covers bits 1 and 8. Example: a new binding after setPhoto holds 8 | 1 = 9, and a
        // later setPhoto alone gives 1; both pass. A null photo leaves both texts null and the
        // container GONE.
        if ((flags & 9) != 0) {
            if (hasPhoto) {
                photoSize = photo.getSize();
                isSelected = photo.isSelected();
                photoName = photo.getName();
            }
            if ((flags & 9) != 0) {
                if (isSelected) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
            if (isSelected) {
                containerVisibility = View.VISIBLE;
            } else {
                containerVisibility = View.GONE;
            }
        }
        if ((flags & 9) != 0) {
            this.container.setVisibility(containerVisibility);
            TextViewBindingAdapter.setText(this.txtName, photoName);
            TextViewBindingAdapter.setText(this.txtSize, photoSize);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is still set.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }


    @Override
    public void setPhoto(PhotosDetails photo) {
        // The photo is stored before bit 1 is set, so the pass that sees the bit reads this photo.
        this.mPhoto = photo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }
}
