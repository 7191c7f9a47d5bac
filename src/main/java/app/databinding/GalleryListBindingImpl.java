/*
 * Finds the list screen's views once and hands them to GalleryListBinding. Because the layout
 * binds no expressions, the dirty-flag cycle is only bookkeeping: invalidateAll sets a bit and
 * requests a rebind, and executeBindings clears that bit without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.google.android.ads.nativetemplates.TemplateView;

public class GalleryListBindingImpl extends GalleryListBinding {

    /**
     * Maps each layout ID to a slot: 1 banner, 2 swipe refresh, 3 progress bar, 4 RecyclerView, 5
     * ad layout, 6 empty view.
     */
    public static final SparseIntArray viewIds;

    /**
     * Any nonzero value means a rebind is still pending.
     */
    public long dirty_flags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.adaptive_banner, 1);
        viewIds.put(R.id.swipeRefresh, 2);
        viewIds.put(R.id.bar, 3);
        viewIds.put(R.id.recyclerview, 4);
        viewIds.put(R.id.ad_layout, 5);
        viewIds.put(R.id.emptyView, 6);
    }

    public GalleryListBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Seven slots, one for each entry in viewIds plus slot 0 for the tagged root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIds));
    }

    private GalleryListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (TemplateView) objects[5], (FrameLayout) objects[1], (ProgressBar) objects[3], (ConstraintLayout) objects[0], (TextView) objects[6], (RecyclerView) objects[4], (SwipeRefreshLayout) objects[2]);
        // Starts with every bit set; invalidateAll below narrows it to bit 0.
        this.dirty_flags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No bound expressions, so a rebind only clears the pending bits.
        synchronized(this) {
            this.dirty_flags = 0L;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirty_flags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 marks the pending rebind that executeBindings will clear.
            this.dirty_flags = 1L;
        }
        this.requestRebind();
    }
}
