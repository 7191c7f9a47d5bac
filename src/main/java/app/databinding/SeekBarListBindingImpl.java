/*
 * Finds the three views of the seek bar layout and runs the same empty rebind cycle as the other
 * bindings without expressions: invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class SeekBarListBindingImpl extends SeekBarListBinding {

    /**
     * Maps R.id.seekbar to slot 1 and R.id.recStroke to slot 2; slot 0 is the tagged root.
     */
    public static final SparseIntArray viewIds;

    /**
     * Any nonzero value means a rebind is still pending.
     */
    public long dirty_flags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.seekbar, 1);
        viewIds.put(R.id.recStroke, 2);
    }

    public SeekBarListBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, viewIds));
    }

    private SeekBarListBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Slot 2 is passed first because the parent constructor takes the RecyclerView before the
        // SeekBar.
        super(component, view, 0, (RecyclerView) objects[2], (SeekBar) objects[1]);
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
