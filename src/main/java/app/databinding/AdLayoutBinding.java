/*
 * Binds a fixed ad and upgrade layout that has no data variables. The constructor finds ten views
 * through the static id table and passes nine of them, all but the root, to ListLayoutBaseBinding.
 * The dirty flags only record whether the first pass has run. invalidateAll() sets 0x1,
 * executeBindings() clears it, and hasPendingBindings() reports true in between.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Ad and upgrade layout with no variables. executeBindings() only clears the flags, so the views are never
 * rebound.
 */
public class AdLayoutBinding extends ListLayoutBaseBinding {
    /**
     * Maps each layout id to its slot in the bindings array. Slot 0 is the root and the ids take
     * slots 1 to 9, so mapBindings is asked for 10 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() replaces the value with
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.linearLayout2, 1);
        sViewsWithIds.put(R.id.btnBack, 2);
        sViewsWithIds.put(R.id.removeAds, 3);
        sViewsWithIds.put(R.id.imgUpgrade, 4);
        sViewsWithIds.put(R.id.cardView2, 5);
        sViewsWithIds.put(R.id.btnVault, 6);
        sViewsWithIds.put(R.id.btnProtect, 7);
        sViewsWithIds.put(R.id.template, 8);
        sViewsWithIds.put(R.id.fb_native_container, 9);
    }

    public AdLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed out of id order: btnBack (2) becomes image, btnProtect (7) becomes
        // container, btnVault (6) becomes secondaryContainer and imgUpgrade (4) becomes icon.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (CardView) bindings[5], (NativeAdLayout) bindings[9], (ImageView) bindings[4], (LinearLayout) bindings[1], (RelativeLayout) bindings[3], (TemplateView) bindings[8]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view, so the data binding library can find it again from
        // that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Since only invalidateAll() sets a bit, this is true only from that call until the next
     * executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
