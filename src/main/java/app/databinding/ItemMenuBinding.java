/*
 * Holds the views of one menu entry: its icon, title and ConstraintLayout root, all stored once in
 * the constructor. It binds no data values.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMenuBinding extends ViewDataBinding {

    public final ImageView iconView;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    /**
     * Only three of the four views become fields; the CardView goes no further than this
     * constructor.
     */
    public ItemMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, CardView cardView, ConstraintLayout rootLayout, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
