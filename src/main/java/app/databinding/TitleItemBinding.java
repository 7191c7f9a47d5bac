/*
 * Shows a header title built from a PhotosDetails: its name with every occurrence of its
 * current_year string removed. setPhoto stores the item, sets bit 1 and requests a rebind, and
 * executeBindings writes the title when bit 1 or the full-rebind bit 4 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery2.PhotoGridAdapter;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleItemBinding extends BaseTitleBinding {
    public long mDirtyFlags;
    /**
     * Taken from slot 1 of the mapped views; slot 0 is the root layout.
     */
    public final TextView titleText;

    public TitleItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhotosDetails photosDetails = this.mPhoto;
        String replace = null;
        // Mask 5 is bit 1 (new item) plus bit 4 (full rebind).
        if ((dirtyFlags & 5) != 0) {
            String current_year;
            String name;
            if (photosDetails != null) {
                current_year = photosDetails.getCurrent_year();
                name = photosDetails.getName();
            } else {
                current_year = null;
                name = null;
            }
            // A null item or a null name leaves the title null. String.replace throws
            // NullPointerException on a null target, so current_year must be non-null whenever
            // name is. For example, name "abcXYZ" with current_year "XYZ" gives "abc"; nothing is
            // trimmed, so any spaces around the removed text stay.
            if (name != null) {
                replace = name.replace(current_year, "");
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, replace);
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
            // Bit 4 alone matches mask 5, so the next pass rewrites the title.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setActionListener(PhotoGridAdapter.HeaderViewHolder headerViewHolder) {
    }

    @Override
    public void setPhoto(PhotosDetails photosDetails) {
        this.mPhoto = photosDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Passes property id 1 to registered property-change callbacks.
        notifyPropertyChanged(1);
        requestRebind();
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
