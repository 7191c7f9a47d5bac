/*
 * Binds the folder list layout, which has no variables. It maps the views into the base fields and
 * links the included toolbar, and every pass only clears its own flags and rebinds the toolbar.
 * Invalidation and pending checks cover the toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class FolderListBindingImpl extends FolderListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // There are 8 slots: the root at 0, the toolbar include at 1 and the id-mapped views at 2
        // to 7. Each index must match the casts in the private constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_back"}
            , new int[] {1}
            , new int[] {R.layout.toolbar_back});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.btnLock, 2);
        viewIdMap.put(R.id.main_layout, 3);
        viewIdMap.put(R.id.recyclerview_folder, 4);
        viewIdMap.put(R.id.recyclerview, 5);
        viewIdMap.put(R.id.progressBar, 6);
        viewIdMap.put(R.id.emptyView, 7);
    }

    public FolderListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, viewIdMap));
    }
    private FolderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (ToolbarBackBinding) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
                // The full-rebind bit only schedules a pass; nothing here reads its value.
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
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Bits are cleared without being read, because no view in this layout depends on them.
            mDirtyFlags = 0;
        }
        // The toolbar pass is the only work done here.
        toolbarBinding.executeBindingsInternal();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
