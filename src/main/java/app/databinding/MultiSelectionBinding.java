/*
 * Binds a list screen made of an included back toolbar, a multi-selection toolbar, a recycler, an
 * empty view and ad slots. The constructor maps nine slots, builds the multi-selection toolbar as
 * a plain view binding from slot 1 and passes everything to EmptyStateBaseBinding. The included
 * toolbar_back binding is treated as a child: invalidateAll, hasPendingBindings and
 * executeBindings each handle this binding's own flag and then go on to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.aleezy.photogallery.lyricalvideomaker.R;

public class MultiSelectionBinding extends EmptyStateBaseBinding {


    /**
     * invalidateAll sets this to 2 and executeBindings clears it; no other bit is used here.
     */
    public long dirtyflag;
    public static final ViewDataBinding.IncludedLayouts includeIds;
    public static final SparseIntArray viewIndexMap;
    static {
        // Sized to the nine slots; the include entry puts the toolbar_back layout under root slot
        // 0 and its binding in slot 2.
        includeIds = new ViewDataBinding.IncludedLayouts(9);
        includeIds.setIncludes(0, new String[]{"toolbar_back"}, new int[]{2}, new int[]{R.layout.toolbar_back});
        viewIndexMap = new SparseIntArray();
        // Slots 1 and 3 to 8 are found by view ID; slot 0 is the tagged root.
        viewIndexMap.put(R.id.multiSelectionLayout, 1);
        viewIndexMap.put(R.id.permanently_deleted_text, 3);
        viewIndexMap.put(R.id.recyclerview, 4);
        viewIndexMap.put(R.id.emptyView, 5);
        viewIndexMap.put(R.id.empty_title, 6);
        viewIndexMap.put(R.id.ad_view, 7);
        viewIndexMap.put(R.id.adaptive_banner, 8);
    }

    public MultiSelectionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, includeIds, viewIndexMap));
    }

    private MultiSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The order is ad_view (7), adaptive_banner (8), empty_title (6), emptyView (5), the
        // toolbar from slot 1, text (3), recyclerview (4), then the include (2).
        super(bindingComponent, view, 1, (RelativeLayout) bindings[7],
                (FrameLayout) bindings[8],
                (TextView) bindings[6],
                (RelativeLayout) bindings[5],
                bindMultiSelectToolbar(bindings[1]),
                (TextView) bindings[3],
                (RecyclerView) bindings[4],
                (ToolbarBackBinding) bindings[2]);
        this.dirtyflag = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding toolbarInclude = this.toolbarInclude;
        if (toolbarInclude != null) {
            // Linking the include to this binding routes its rebind requests through this binding.
            toolbarInclude.mContainingBinding = this;
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // The multi-selection toolbar is a plain view binding built from its root view; a missing child view is an error.
    private static MultiSelectToolbarBinding bindMultiSelectToolbar(Object toolbarRoot) {
        if (toolbarRoot == null) {
            // A null slot gives a null toolbar binding instead of an exception.
            return null;
        }
        View rootView = (View) toolbarRoot;
        // missingId always holds the ID being looked up, so the exception names the first absent
        // child. Example: if back and delete are found but restore is not, the message carries the
        // restore ID.
        int missingId = R.id.back_;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back_);
        if (back != null) {
            missingId = R.id.delete;
            ImageView delete = (ImageView) ViewBindings.findChildViewById(rootView, R.id.delete);
            if (delete != null) {
                missingId = R.id.restore;
                ImageView restore = (ImageView) ViewBindings.findChildViewById(rootView, R.id.restore);
                if (restore != null) {
                    missingId = R.id.selectall;
                    ImageView selectAll = (ImageView) ViewBindings.findChildViewById(rootView, R.id.selectall);
                    if (selectAll != null) {
                        missingId = R.id.share;
                        ImageView share = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share);
                        if (share != null) {
                            missingId = R.id.totalSelected;
                            TextView totalSelected = (TextView) ViewBindings.findChildViewById(rootView, R.id.totalSelected);
                            if (totalSelected != null) {
                                return new MultiSelectToolbarBinding((ConstraintLayout) rootView, back, delete, restore,
                                        selectAll, share, totalSelected);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyflag = 0;
        }
        // The include is bound in the same pass, after this binding's flag is cleared.
        this.toolbarInclude.executeBindingsInternal();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyflag != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this flag is zero.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyflag = 2;
        }
        // The include is invalidated too, so the next pass rebinds it as well.
        this.toolbarInclude.invalidateAll();
        requestRebind();
    }
}
