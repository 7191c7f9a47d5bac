/*
 * Holds the views of a pager screen: a ViewPager2 with back, delete and restore image buttons,
 * each stored once in the constructor. It binds no data values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ViewerBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final ImageView deleteButton;

    public final ImageView restoreButton;

    public final ViewPager2 viewPager;

    /**
     * The parameter order differs from the slot order: SlotBindingImpl passes slots 2, 4, 3 and 1
     * here.
     */
    public ViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView backButton, ImageView deleteButton, ImageView restoreButton, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.restoreButton = restoreButton;
        this.viewPager = viewPager;
    }
}
