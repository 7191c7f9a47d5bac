/*
 * Binds the album list layout. The static tables tell mapBindings which array slot each view lands
 * in, and the constructor casts those slots into the base fields and links the included toolbar.
 * executeBindings then turns pending dirty bits into visibility changes. Each invalidate, pending
 * check and binding pass also covers the toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class AlbumListBindingImpl extends AlbumListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // There are 12 slots: the root at 0, the two tagged views at 1 and 2, the toolbar include
        // at 3 and the id-mapped views at 4 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0
            , new String[] {"toolbar_back"}
            , new int[] {3}
            , new int[] {R.layout.toolbar_back});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view4, 4);
        viewIdMap.put(R.id.img_back, 5);
        viewIdMap.put(R.id.num_images, 6);
        viewIdMap.put(R.id.unlock, 7);
        viewIdMap.put(R.id.ad_view, 8);
        viewIdMap.put(R.id.adaptive_banner, 9);
        viewIdMap.put(R.id.rec, 10);
        viewIdMap.put(R.id.add_more, 11);
    }

    public AlbumListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, viewIdMap));
    }
    private AlbumListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot the static tables or the layout tags give that view,
        // or the cast fails at runtime.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (ToolbarBackBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mainLayout.setTag(null);
        this.progressBar.setTag(null);
        // the included toolbar reports to this binding
        ViewDataBinding toolbar = this.toolbarBinding;
        if (toolbar != null) {
            // With this link set, a change inside the toolbar asks this binding to rebind instead
            // of scheduling on its own.
            toolbar.mContainingBinding = this;
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the
                // full-rebind bit alone.
                mDirtyFlags = 0x8L;
        }
        // The toolbar is invalidated too, since executeBindings rebinds it on every pass.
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
        // Flags are copied and cleared under the lock, so a change made during the pass marks a
        // fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mainLayoutVisibility = 0;
        int progressBarVisibility;

        // 0xa is 0x2 or 0x8, and whenever either is set the bar is hidden. VISIBLE is picked only
        // when neither bit is set, and then the bar is not touched, so a full rebind turns the bar
        // GONE.
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= 0x40L;
            }
            progressBarVisibility = View.GONE;
        }
        else {
            progressBarVisibility = View.VISIBLE;
        }
        // 0xc is 0x4 or 0x8. On a full rebind the main layout is set to GONE, because showLayout
        // is false.
        if ((dirtyFlags & 0xcL) != 0) {
            // the bound value is always null, so it unboxes to false
            boolean showLayout = ViewDataBinding.safeUnbox((java.lang.Boolean) null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (showLayout) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            mainLayoutVisibility = showLayout ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.mainLayout.setVisibility(mainLayoutVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        this.toolbarBinding.executeBindingsInternal();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
