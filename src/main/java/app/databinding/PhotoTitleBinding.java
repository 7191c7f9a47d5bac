/*
 * Binds a title row whose only bound view is a TextView inside a ConstraintLayout root. Each pass
 * that sees bit 1 or 4 sets the title text to null. invalidateAll sets bit 4 and the constructor
 * calls it, so the first pass empties the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class PhotoTitleBinding extends BaseDataBinding {


    public long mDirtyFlags;
    public final TextView title;

    public PhotoTitleBinding(DataBindingComponent bindingComponent, View view) {
        // Two slots found by binding tags: 0 is the root and 1 the title.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private PhotoTitleBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Replaced with 4 by invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 5 is bits 1 and 4; after invalidateAll the flags are 4, so 4 & 5 = 4 and the text
        // is written.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.title, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }
}
