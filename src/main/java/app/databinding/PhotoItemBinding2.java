package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for a photo row. Constructor parameters are kept under other names: image becomes
 * thumbnail, btnMenu becomes overflowIcon, llName becomes nameContainer, main becomes
 * contentLayout, name becomes nameText and size becomes sizeText.
 */
public abstract class PhotoItemBinding2 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // variables
    public PhotosDetails mPhotosDetails;
    // views
    public final android.widget.ImageView thumbnail;
    public final android.widget.ImageView overflowIcon;
    public final android.widget.LinearLayout nameContainer;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView sizeText;

    static {
        DEFAULT_VALUE = 0;
    }

    public PhotoItemBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView image
        , android.widget.ImageView btnMenu
        , android.widget.LinearLayout llName
        , android.widget.RelativeLayout main
        , android.widget.TextView name
        , android.widget.TextView size
        ) {
        // Views are assigned only after super returns, so they are still null while the base
        // constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.thumbnail = image;
        this.overflowIcon = btnMenu;
        this.nameContainer = llName;
        this.contentLayout = main;
        this.nameText = name;
        this.sizeText = size;
    }
    public abstract void setPhotosDetails(PhotosDetails photosDetails);
}
