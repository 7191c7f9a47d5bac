/*
 * Binds the vault list layout. Static tables tell mapBindings which slot each view takes, the
 * constructor casts the slots into the base fields and links the included toolbar, and the two
 * setters record dirty bits that executeBindings later turns into visibility. A setter only marks
 * and schedules; the views change on the next binding pass. Each invalidate, pending check and
 * pass also covers the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

/**
 * The progress bar follows loading and the selection layout follows selectionMode. The bits
 * are 0x2 for loading, 0x4 for selectionMode and 0x8 for a full rebind.
 */
public class AudioPlayerBindingImpl extends AudioPlayerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // There are 17 slots: the root at 0, the selection layout and progress bar at 1 and 2 from
        // layout tags, the toolbar include at 3, and the id-mapped views at 4 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_back"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_back});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img_back, 4);
        viewIdMap.put(R.id.num_images, 5);
        viewIdMap.put(R.id.unlock, 6);
        viewIdMap.put(R.id.ad_view, 7);
        viewIdMap.put(R.id.adaptive_banner, 8);
        viewIdMap.put(R.id.rec, 9);
        viewIdMap.put(R.id.add_more, 10);
        viewIdMap.put(R.id.audioPlayerLayout, 11);
        viewIdMap.put(R.id.txtName, 12);
        viewIdMap.put(R.id.btnPrevious, 13);
        viewIdMap.put(R.id.btnPlay, 14);
        viewIdMap.put(R.id.btnPause, 15);
        viewIdMap.put(R.id.btnNext, 16);
    }

    public AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, viewIdMap));
    }
    private AudioPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot the tables or tags give that view, or the cast fails at
        // runtime.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (ToolbarBackBinding) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.selectionLayout.setTag(null);
        this.progressBar.setTag(null);
        // the included toolbar reports to this binding
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // With this link set, a change inside the toolbar requests its rebind through this
            // binding.
            toolbar.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs, so setter bits pending before the call are
                // dropped. The full-rebind bit still updates both views from the current fields.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as well, since executeBindings rebinds it.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionMode(java.lang.Boolean selectionMode) {
        // The field is written before the bit, and executeBindings reads the fields only after
        // taking the bits under the same lock, so a pass that sees the bit also sees this value.
        this.mSelectionMode = selectionMode;
        synchronized(this) {
            // Only the selection layout is rebound for this bit.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        // This is stored as a primitive, so unlike selectionMode it has no null case.
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock before the fields are read, so a set that
        // arrives mid-pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        java.lang.Boolean selectionMode = mSelectionMode;
        int progressBarVisibility = 0;
        int selectionLayoutVisibility = 0;

        // 0xa is 0x2 or 0x8. After setLoading(true) the flags are 0x2, so only this branch runs:
        // the bar becomes VISIBLE and the layout keeps its state.
        if ((dirtyFlags & 0xaL) != 0) {

                if ((dirtyFlags & 0xaL) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read loading ? View.VISIBLE : View.GONE
                progressBarVisibility = loading ? View.VISIBLE : View.GONE;
        }
        // 0xc is 0x4 or 0x8. setSelectionMode(null) and setSelectionMode(false) both hide the
        // layout.
        if ((dirtyFlags & 0xcL) != 0) {

                // a null selectionMode counts as false
                boolean inSelectionMode = ViewDataBinding.safeUnbox(selectionMode);
                if ((dirtyFlags & 0xcL) != 0) {
                    if(inSelectionMode) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read (selectionMode) ? (View.VISIBLE) : (View.GONE)
                selectionLayoutVisibility = ((inSelectionMode) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.selectionLayout.setVisibility(selectionLayoutVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        // This runs on every pass, even when only this layout's own bits were set.
        this.toolbarBinding.executeBindingsInternal();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
