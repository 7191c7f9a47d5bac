package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotoDetails;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.vault.list.GlideImageAdapter;

/**
 * Binds a PhotoDetails to a thumbnail and a name label. Dirty bit 1 marks a new item and bit 4
 * requests a full rebind.
 */
public class ImageItemBinding extends SimplePhotoBinding {
    public long mDirtyFlags;
    public final TextView mboundView2;

    public ImageItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    /**
     * Runs when bit 1 or bit 4 is set (mask 5). A null item loads a null path and clears the name.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void d() {
        long dirtyFlags;
        // Flags are read and cleared under the lock, so a setter that runs during this pass marks
        // a fresh change instead of losing it.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PhotoDetails photoDetails = this.mPhotoDetails;
        String path = ((dirtyFlags & 5) == 0 || photoDetails == null) ? null : photoDetails.getPath();
        String name = ((dirtyFlags & 5) != 0) & (photoDetails != null) ? photoDetails.getName() : null;
        if ((dirtyFlags & 5) != 0) {
            GlideImageAdapter.loadImage(this.thumbnail, path);
            TextViewBindingAdapter.setText(this.mboundView2, name);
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

    @Override // app.databinding.SimplePhotoBinding
    public void setPhotoDetails(PhotoDetails photoDetails) {
        this.mPhotoDetails = photoDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        b(1);
        n();
    }

    private ImageItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1]);
        // All bits are set until i() below narrows them to the full-rebind bit.
        this.mDirtyFlags = -1L;
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        i();
    }
}
