/*
 * Finds the four views of the pager screen under a ConstraintLayout root and hands them to
 * ViewerBinding. With no bound expressions, invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings only clears the bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class ViewerBindingImpl extends ViewerBinding {

    /**
     * Maps the pager to slot 1 and the back, restore and delete images to slots 2, 3 and 4; slot 0
     * is the tagged root.
     */
    public static final SparseIntArray viewIds;

    /**
     * Any nonzero value means a rebind is still pending.
     */
    public long dirty_flags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.viewpager, 1);
        viewIds.put(R.id.imageBack, 2);
        viewIds.put(R.id.imageRestore, 3);
        viewIds.put(R.id.imageDelete, 4);
    }

    public ViewerBindingImpl(DataBindingComponent component, View view) {
        // Five slots: the root plus the four IDs in viewIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIds));
    }

    private ViewerBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Slot 4 (delete) comes before slot 3 (restore) because of the parameter order in
        // ViewerBinding.
        super(component, view, 0, (ImageView) objects[2], (ImageView) objects[4], (ImageView) objects[3], (ViewPager2) objects[1]);
        // Starts with every bit set until invalidateAll narrows it to bit 0.
        this.dirty_flags = -1L;
        ((ConstraintLayout) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No bound expressions, so the pass only clears the pending bits.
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
            this.dirty_flags = 1L;
        }
        this.requestRebind();
    }
}
