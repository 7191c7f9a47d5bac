/*
 * Holds the views of the home screen. The constructor receives seven views but keeps only the
 * ImageView and the nested ItemMenuBinding as fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HomeBinding extends ViewDataBinding {

    public final ImageView imageView;
    /**
     * Binding of the included menu item, so its icon, root and title are reached through this
     * field.
     */
    public final ItemMenuBinding itemMenu;

    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView, RelativeLayout relativeLayout, ProgressBar progressBar, RecyclerView recyclerView, RecyclerView recyclerView2, ItemMenuBinding itemMenu) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.itemMenu = itemMenu;
    }
}
