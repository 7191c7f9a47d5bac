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

/**
 * Section header: shows the item's name with the current-year text removed. Bit 1 marks a new item
 * and bit 4 requests a full rebind.
 */
public class TitleItemBinding extends BaseTitleBinding {
    public long mDirtyFlags;
    public final TextView mboundView1;

    public TitleItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhotosDetails photosDetails = this.mPhoto;
        String replace = null;
        // A null item or a null name clears the header text.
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
            // Every occurrence of current_year is removed and the surrounding text is kept. For
            // example, name "ab-ab" with year "ab" gives "-". A non-null name needs a non-null
            // year, because String.replace throws NullPointerException on a null target.
            if (name != null) {
                replace = name.replace(current_year, "");
            }
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, replace);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean g() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void i() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        n();
    }

    @Override // app.databinding.BaseTitleBinding
    public void setActionListener(PhotoGridAdapter.HeaderViewHolder headerViewHolder) {
    }

    @Override // app.databinding.BaseTitleBinding
    public void setPhoto(PhotosDetails photosDetails) {
        this.mPhoto = photosDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        b(1);
        n();
    }

    private TitleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Slot 1 is the header label and slot 0 is the root.
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        view.setTag(R.id.dataBinding, this);
        i();
    }
}
