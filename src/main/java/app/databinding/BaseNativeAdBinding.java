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
     * imgBackground is the one view this binding exposes. It comes from the plain ImageView
     * argument, the third view passed.
     */
    public BaseNativeAdBinding(Object obj, View view, int i, ShapeableImageView shapeableImageView, NativeAdLayout nativeAdLayout, ImageView imageView, LinearLayout linearLayout, TextView textView, ShapeableImageView shapeableImageView2, ShapeableImageView shapeableImageView3, TemplateView templateView, Toolbar toolbar) {
        super(obj, view, i);
        this.imgBackground = imageView;
    }
}
