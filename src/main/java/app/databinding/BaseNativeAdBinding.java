/*
 * Declares a binding over a screen layout that holds native ad containers, a toolbar and several
 * image tiles, and exposes the background image view as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class BaseNativeAdBinding extends ViewDataBinding {

    public final ImageView imgBackground;

    /**
     * Takes the mapped views from the concrete binding in a fixed order and hands the component,
     * root and local field count to ViewDataBinding.
     */
    public BaseNativeAdBinding(Object bindingComponent, View root, int localFieldCount, ShapeableImageView camera, NativeAdLayout fbNativeContainer, ImageView imgBackground, LinearLayout lnNewFeatures, TextView newFeatures, ShapeableImageView photo, ShapeableImageView statusMaker, TemplateView template, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.imgBackground = imgBackground;
    }
}
