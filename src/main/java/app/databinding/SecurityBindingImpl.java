/*
 * Finds the security screen's fifteen views in one pass and hands them to SecurityBinding. No
 * expressions are bound, so the dirty-flag cycle only tracks whether a rebind is pending:
 * invalidateAll sets bit 0 and requests a rebind, and executeBindings clears the bits without
 * touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class SecurityBindingImpl extends SecurityBinding {

    /**
     * Maps fourteen layout IDs to slots 1 to 14; slot 0 is the root, found through its tag.
     */
    public static final SparseIntArray viewIds;

    /**
     * Nonzero while a rebind is pending; only bit 0 is ever set after construction.
     */
    public long dirty_flags;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.linearLayout2, 1);
        viewIds.put(R.id.btnBack, 2);
        viewIds.put(R.id.removeAds, 3);
        viewIds.put(R.id.btnOk, 4);
        viewIds.put(R.id.imageView2, 5);
        viewIds.put(R.id.llTitle, 6);
        viewIds.put(R.id.cvSecurity, 7);
        viewIds.put(R.id.title, 8);
        viewIds.put(R.id.sp_question, 9);
        viewIds.put(R.id.answer_title, 10);
        viewIds.put(R.id.ed_answer, 11);
        viewIds.put(R.id.textView5, 12);
        viewIds.put(R.id.textView6, 13);
        viewIds.put(R.id.btn_snap, 14);
    }

    public SecurityBindingImpl(DataBindingComponent component, View view) {
        // Fifteen slots: the root plus the fourteen IDs in viewIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 15, null, viewIds));
    }

    private SecurityBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Each cast picks its view by the slot viewIds gave its ID; for example, R.id.btn_snap
        // maps to slot 14, which is passed as snapButton.
        super(component, view, 0, (TextView) objects[10], (CardView) objects[2], (CardView) objects[4], (Button) objects[14], (CardView) objects[7], (EditText) objects[11], (ImageView) objects[5], (LinearLayout) objects[1], (LinearLayout) objects[6], (RelativeLayout) objects[3], (ConstraintLayout) objects[0], (Spinner) objects[9], (TextView) objects[12], (TextView) objects[13], (TextView) objects[8]);
        // Starts with every bit set; invalidateAll below replaces it with bit 0.
        this.dirty_flags = -1L;
        // Only the root carried a lookup tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to copy into the views, so the pass only clears the pending bits.
            this.dirty_flags = 0;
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
            // Marks one pending pass so that hasPendingBindings reports true until it runs.
            this.dirty_flags = 1;
        }
        this.requestRebind();
    }
}
