/*
 * Binds the main screen layout. It finds the toolbar, image, feature row, three shortcut images,
 * template view and native ad container once and hands them to BaseNativeAdBinding. No variables
 * are bound, so executeBindings only clears the flags and writes nothing into the views.
 * invalidateAll and hasPendingBindings keep the usual flag protocol so the data binding runtime
 * can schedule passes and finish them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;

public class MainScreenBinding extends BaseNativeAdBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIndexMap;
    static {
        viewIndexMap = new SparseIntArray();
        // IDs map to slots 1 to 9; slot 0 is the root ConstraintLayout, found through its binding
        // tag.
        viewIndexMap.put(R.id.toolbar, 1);
        viewIndexMap.put(R.id.img, 2);
        viewIndexMap.put(R.id.new_features, 3);
        viewIndexMap.put(R.id.ln_new_features, 4);
        viewIndexMap.put(R.id.camera, 5);
        viewIndexMap.put(R.id.photo, 6);
        viewIndexMap.put(R.id.statusMaker, 7);
        viewIndexMap.put(R.id.template, 8);
        viewIndexMap.put(R.id.fb_native_container, 9);
    }

    public MainScreenBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, viewIndexMap));
    }

    private MainScreenBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order rather than slot order: slot 5 comes
        // first and slot 1 last.
        super(bindingComponent, view, 0, (ShapeableImageView) bindings[5],
                (NativeAdLayout) bindings[9],
                (ImageView) bindings[2],
                (LinearLayout) bindings[4],
                (TextView) bindings[3],
                (ShapeableImageView) bindings[6],
                (ShapeableImageView) bindings[7],
                (TemplateView) bindings[8],
                (Toolbar) bindings[1]);
        // Replaced with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flags, because there are no expressions to evaluate.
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
