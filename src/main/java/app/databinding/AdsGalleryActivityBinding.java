/*
 * Connects the list screen's inflated layout to two nullable flags, a loading flag and a
 * selection-mode flag, and keeps an included toolbar binding in step with it. Each setter stores
 * its value, sets its dirty bit under the object lock and asks for a rebind. executeBindings later
 * takes and clears the bits and writes only the views whose bits were set. The constructor maps
 * the view tree into eleven slots and then calls invalidateAll, so the first pass applies both
 * visibilities.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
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

/**
 * The vault's video list screen. Bit 2 tracks mLoading, bit 4 tracks mSelectionMode and bit 8
 * requests a full rebind.
 */
public class AdsGalleryActivityBinding extends BaseAdsGalleryBinding {

    /**
     * Describes the one included layout: toolbar_back lands in binding slot 3 under the root at
     * slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps ids of views with no binding expression to slots 4 through 10, so mapBindings can hand
     * them to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, read and written only inside synchronized (this); 0 means nothing is
     * left to apply.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"toolbar_back"}, new int[]{3}, new int[]{R.layout.toolbar_back});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_back, 4);
        sViewsWithIds.put(R.id.num_images, 5);
        sViewsWithIds.put(R.id.unlock, 6);
        sViewsWithIds.put(R.id.ad_view, 7);
        sViewsWithIds.put(R.id.adaptive_banner, 8);
        sViewsWithIds.put(R.id.rec, 9);
        sViewsWithIds.put(R.id.add_more, 10);
    }

    /**
     * mapBindings walks the view tree once and returns the slot array that the private constructor
     * casts into fields.
     */
    public AdsGalleryActivityBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    /**
     * The progress bar follows the loading flag and the container follows the selection-mode flag.
     * Null counts as false, so with both unset both end GONE. Example: setLoading(TRUE) sets bit
     * 2. Since 2 & 10 != 0 the progress bar turns visible, while 2 & 12 == 0 leaves the container
     * untouched.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        int progressVisibility;
        synchronized (this) {
            // Takes and clears the bits in one locked step, so a setter that runs during this pass
            // raises a fresh bit for the next pass and its change is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean loading = this.mLoading;
        Boolean selectionMode = this.mSelectionMode;
        int containerVisibility = 0;
        // Mask 10 is bit 2 (loading) plus bit 8 (full rebind), and mask 12 is bit 4 (selection
        // mode) plus bit 8.
        if ((dirtyFlags & 10) != 0) {
            boolean isLoading = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 10) != 0) {
                // Marks in the local copy which value was chosen: 128 for true, 64 for false.
                dirtyFlags |= isLoading ? 128 : 64;
            }
            if (!isLoading) {
                progressVisibility = View.GONE;
            } else {
                progressVisibility = View.VISIBLE;
            }
        } else {
            progressVisibility = 0;
        }
        if ((dirtyFlags & 12) != 0) {
            boolean inSelectionMode = ViewDataBinding.safeUnbox(selectionMode);
            if ((dirtyFlags & 12) != 0) {
                dirtyFlags |= inSelectionMode ? 32 : 16;
            }
            containerVisibility = inSelectionMode ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 12) != 0) {
            this.layoutContainer.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 10) != 0) {
            this.progressLoading.setVisibility(progressVisibility);
        }
        // The included toolbar's pending bindings run on every pass, even when none of this
        // binding's own bits were set.
        this.toolbarBack.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, since this binding's pass is what
        // drives the toolbar's bindings.
        return this.toolbarBack.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone matches both masks and earlier bits add
            // nothing.
            this.mDirtyFlags = 8L;
        }
        // The toolbar is invalidated too, so its bindings are reapplied in the same pass.
        this.toolbarBack.invalidateAll();
        requestRebind();
    }

    @Override
    public void setSelectionMode(Boolean selectionMode) {
        this.mSelectionMode = selectionMode;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Passes property id 5 to any registered property-change callbacks; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Passes property id 7 to registered property-change callbacks before the rebind is
        // scheduled.
        notifyPropertyChanged(7);
        requestRebind();
    }

    private AdsGalleryActivityBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Passes 1 as the local field count to ViewDataBinding. Slots 1 and 2 are tagged views
        // from the layout; the rest come from the include and the id table.
        super(bindingComponent, view, 1, (RelativeLayout) bindings[7], (FrameLayout) bindings[8], (FloatingActionButton) bindings[10], (ImageView) bindings[4], (RelativeLayout) bindings[1], (TextView) bindings[5], (ProgressBar) bindings[2], (RecyclerView) bindings[9], (ToolbarBackBinding) bindings[3], (ImageView) bindings[6]);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.layoutContainer.setTag(null);
        this.progressLoading.setTag(null);
        // the included toolbar layout is owned by this binding
        ViewDataBinding toolbarBackBinding = this.toolbarBack;
        if (toolbarBackBinding != null) {
            // Pointing the child at this binding makes the child's rebind requests go through the
            // parent.
            toolbarBackBinding.mContainingBinding = this;
        }
        // Lets DataBindingUtil.getBinding(view) return this object for the root view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
