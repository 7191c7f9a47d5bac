/*
 * Binds a gallery screen layout that has an included toolbar, a container and a progress bar but
 * no bindable variables, so both visibilities come from fixed values. It uses the same bit scheme
 * as the ad-bearing list binding: bit 8 is a full rebind, and masks 10 and 12 guard the progress
 * bar and the container. In this class only the constructor and invalidateAll write mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class GalleryActivityBinding extends BaseGalleryBinding {

    /**
     * Includes the toolbar_back layout into slot 3 under the root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps views that have ids but no tags to slots 4 through 8.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"toolbar_back"}, new int[]{3}, new int[]{R.layout.toolbar_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.num_images, 5);
        sViewsWithIds.put(R.id.unlock, 6);
        sViewsWithIds.put(R.id.rec, 7);
        sViewsWithIds.put(R.id.add_more, 8);
    }

    public GalleryActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        int progressVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int containerVisibility = 0;
        // After invalidateAll the bits are 8, and 8 & 10 is 8, so the progress bar is set to GONE.
        if ((dirtyFlags & 10) != 0) {
            if ((dirtyFlags & 10) != 0) {
                dirtyFlags |= 64;
            }
            progressVisibility = View.GONE;
        } else {
            progressVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 12) != 0) {
            // The argument here is always null, so safeUnbox yields false and the container is
            // always set to GONE whenever it is written.
            boolean visible = ViewDataBinding.safeUnbox((Boolean) null);
            if ((dirtyFlags & 12) != 0) {
                dirtyFlags |= visible ? 32 : 16;
            }
            containerVisibility = visible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 12) != 0) {
            this.layoutContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            this.progressLoading.setVisibility(progressVisibility);
        }
        // The included toolbar's pending bindings run on every pass.
        this.toolbarBack.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true while the toolbar still has work, even if this binding has none.
        return this.toolbarBack.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone matches both masks, so the next pass writes both views.
            this.mDirtyFlags = 8L;
        }
        this.toolbarBack.invalidateAll();
        requestRebind();
    }

    private GalleryActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Casts the mapped slots in the order the base constructor expects: slot 8 is the add
        // button, 1 the container, 2 the progress bar and 3 the toolbar.
        super(bindingComponent, view, 1, (FloatingActionButton) bindings[8], (ImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[5], (ProgressBar) bindings[2], (RecyclerView) bindings[7], (ToolbarBackBinding) bindings[3], (ImageView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.layoutContainer.setTag(null);
        this.progressLoading.setTag(null);
        // the included toolbar layout is owned by this binding
        ViewDataBinding toolbarBackBinding = this.toolbarBack;
        if (toolbarBackBinding != null) {
            // Linking the child makes its rebind requests go through this binding.
            toolbarBackBinding.mContainingBinding = this;
        }
        // Registers this object as the binding of the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
