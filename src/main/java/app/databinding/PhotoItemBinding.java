/*
 * Holds the views of one photo grid cell and the PhotosDetails it shows. The constructor stores
 * six views. setPhoto is abstract; PhotoItemBindingImpl records the item and rebinds the name,
 * size and selection overlay from it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class PhotoItemBinding extends ViewDataBinding {

    /**
     * Button in the cell, mapped from R.id.btnMenu.
     */
    public final ImageView menuButton;

    public final ImageView thumbnail;

    public final LinearLayout nameLayout;

    public final RelativeLayout rootLayout;

    public final TextView nameView;

    public final TextView sizeView;
    /**
     * Item whose name, size and selected state drive the cell; it is replaced only through
     * setPhoto.
     */
    public PhotosDetails photo;

    /**
     * The views arrive in a fixed order that PhotoItemBindingImpl matches slot by slot.
     */
    public PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView menuButton, ImageView thumbnail, LinearLayout nameLayout, RelativeLayout rootLayout, TextView nameView, TextView sizeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.menuButton = menuButton;
        this.thumbnail = thumbnail;
        this.nameLayout = nameLayout;
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.sizeView = sizeView;
    }

    public abstract void setPhoto(PhotosDetails photo);
}
