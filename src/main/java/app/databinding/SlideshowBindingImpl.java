/*
 * Finds the slideshow screen's eighteen views and hands them to SlideshowBinding in constructor
 * order. The rebind cycle carries no data: invalidateAll sets bit 0 and requests a rebind, and
 * executeBindings clears the bits without changing any view. Slot numbers tie each layout ID to a
 * cast, so viewIds and the constructor call must change together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class SlideshowBindingImpl extends SlideshowBinding {

    /**
     * Maps seventeen layout IDs to slots 1 to 17; slot 0 is the root, found through its tag.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero while a rebind is pending; only bit 0 is ever set after construction.
     */
    public long dirty_flags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.relativeLayout6, 1);
        viewIds.put(R.id.topLayout, 2);
        viewIds.put(R.id.icon, 3);
        viewIds.put(R.id.title, 4);
        viewIds.put(R.id.moree, 5);
        // The ID rec fills slot 6, which the constructor casts to the ViewPager.
        viewIds.put(R.id.rec, 6);
        viewIds.put(R.id.bottomtlayout, 7);
        viewIds.put(R.id.slideshow, 8);
        viewIds.put(R.id.edit, 9);
        viewIds.put(R.id.delete, 10);
        viewIds.put(R.id.share, 11);
        viewIds.put(R.id.lock, 12);
        viewIds.put(R.id.slideLayout, 13);
        viewIds.put(R.id.slideLayout_timer, 14);
        viewIds.put(R.id.stop_slideshow, 15);
        viewIds.put(R.id.ad_view, 16);
        viewIds.put(R.id.adaptive_banner, 17);
    }

    public SlideshowBindingImpl(DataBindingComponent component, View view) {
        // Eighteen slots: the root plus the seventeen IDs in viewIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 18, null, viewIds));
    }

    private SlideshowBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // The casts follow viewIds, not the order of the parameters; for example, slot 16
        // (ad_view) comes first as the RelativeLayout, and slot 2 (topLayout) comes last.
        super(component, view, 0, (RelativeLayout) objects[16], (FrameLayout) objects[17], (LinearLayout) objects[7], (ImageView) objects[10], (ImageView) objects[9], (ImageView) objects[3], (ImageView) objects[12], (ImageView) objects[5], (ViewPager) objects[6], (RelativeLayout) objects[1], (ConstraintLayout) objects[0], (ImageView) objects[11], (ConstraintLayout) objects[13], (ImageView) objects[14], (ImageView) objects[8], (ImageView) objects[15], (TextView) objects[4], (ConstraintLayout) objects[2]);
        // Starts with every bit set; invalidateAll below replaces it with bit 0.
        this.dirty_flags = -1L;
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The pass only clears the pending bits, as no view depends on data.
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
            // Marks one pending pass that hasPendingBindings reports until executeBindings clears
            // it.
            this.dirty_flags = 1;
        }
        this.requestRebind();
    }
}
