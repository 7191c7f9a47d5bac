/*
 * Binds a folder row that has no data variables. The constructor maps three views, and every
 * binding pass only clears the dirty flag, so hasPendingBindings turns false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class SelectFolderItemBindingImpl extends SelectFolderItemBinding {
    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root container, so `mapBindings`
     * is asked for 3 slots.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;

    public SelectFolderItemBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, idMap));
    }

    private SelectFolderItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 1 is the menu button, slot 0 the container and slot 2 the name text, matching idMap
        // and the root's place at 0.
        super(component, view, 0, (ImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[2]);
        // -1 marks everything pending until `invalidateAll` narrows it to 1.
        this.dirtyFlags = -1;
        // Only the container's tag is cleared; the button and text were found through idMap.
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means a pass is due; 1 is the only value set after construction.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        idMap.put(R.id.btnMenu, 1);
        idMap.put(R.id.txtName, 2);
    }
}
