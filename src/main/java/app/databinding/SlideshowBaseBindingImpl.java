/*
 * Resolves the slideshow screen's views once and hands them to the base binding, which keeps the
 * references. There are no variables to bind, so the dirty flag only records whether a pass has
 * run since construction or since the last invalidateAll. Slots 1 to 14 are found through the id
 * table, and the root fills slot 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;

/**
 * Slideshow screen binding with view references only. 15 slots: the root at 0 and slots 1 to 14
 * from viewIndexMap.
 */
public class SlideshowBaseBindingImpl extends SlideshowBaseBinding {


    /**
     * Nonzero means a pass is pending; every read and write holds this object's lock.
     */
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap;

    static {
        // Each index here picks the bindings slot that the constructor casts. Changing an entry
        // means changing the matching cast and argument position.
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.rec, 1);
        viewIndexMap.put(R.id.topLayout, 2);
        viewIndexMap.put(R.id.icon, 3);
        viewIndexMap.put(R.id.title, 4);
        viewIndexMap.put(R.id.moree, 5);
        viewIndexMap.put(R.id.bottomtlayout, 6);
        viewIndexMap.put(R.id.edit, 7);
        viewIndexMap.put(R.id.slideshow, 8);
        viewIndexMap.put(R.id.share, 9);
        viewIndexMap.put(R.id.delete, 10);
        viewIndexMap.put(R.id.slideLayout, 11);
        viewIndexMap.put(R.id.slideLayout_timer, 12);
        viewIndexMap.put(R.id.stop_slideshow, 13);
        viewIndexMap.put(R.id.ad_layout, 14);
    }

    /**
     * The mapping runs as an argument to this(...), so all views are resolved before the base
     * constructor receives them.
     */
    public SlideshowBaseBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 15 must exceed the highest mapped index, which is 14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, viewIndexMap));
    }

    /**
     * If a slot's view has a different type from its cast, a ClassCastException is thrown here
     * during construction.
     */
    private SlideshowBaseBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot numbers follow viewIndexMap. For example, R.id.delete is slot 10 and becomes
        // deleteButton, and ad_layout is slot 14, the leading RelativeLayout.
        super(bindingComponent, view, 0, (RelativeLayout) bindings[14],
                (LinearLayout) bindings[6],
                (ImageView) bindings[10],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (ViewPager) bindings[1],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[9],
                (ConstraintLayout) bindings[11],
                (ImageView) bindings[12],
                (ImageView) bindings[8],
                (ImageView) bindings[13],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[2]);
        // Stays -1 only until invalidateAll sets 1.
        this.dirtyFlags = -1;
        // The root's tag is cleared once the reference is held.
        rootLayout.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, clearing the flag is the whole pass.
        synchronized (this) {
            // Runs once per scheduled pass; after it, hasPendingBindings returns false until
            // invalidateAll is called.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR is enough, because 1 is the only pending state.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }


}
