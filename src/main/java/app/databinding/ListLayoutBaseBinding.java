/*
 * Exposes four views of the ad and upgrade layout as public fields, so other code can reach them
 * without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public abstract class ListLayoutBaseBinding extends ViewDataBinding {
    // views
    public final ImageView icon;
    public final ImageView image;
    public final LinearLayout container;
    public final LinearLayout secondaryContainer;

    /**
     * Of the nine views passed in, only image, container, secondaryContainer and imgUpgrade are
     * kept, and imgUpgrade is stored under the name icon.
     */
    public ListLayoutBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, LinearLayout container, LinearLayout secondaryContainer, CardView cardView2, NativeAdLayout fbNativeContainer, ImageView imgUpgrade, LinearLayout linearLayout2, RelativeLayout removeAds, TemplateView template) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.container = container;
        this.secondaryContainer = secondaryContainer;
        this.icon = imgUpgrade;
    }

}
