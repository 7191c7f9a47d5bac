/*
 * Declares the data-binding base for a document row. It stores six views handed in by a subclass
 * and the current PhotosDetails, while the subclass decides how the views are found and how the
 * details reach them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for a document row. Constructor parameters are kept under other names: image becomes
 * thumbnail, btnMenu becomes menuButton, llName becomes nameContainer, main becomes
 * contentLayout, name becomes nameText and size becomes sizeText.
 */
public abstract class DocumentListItemBinding extends ViewDataBinding {
    // variables
    public PhotosDetails mPhotosDetails;
    // views
    public final android.widget.ImageView menuButton;
    /**
     * Filled from the parameter named image, so the argument order at the subclass call decides
     * which view lands here.
     */
    public final android.widget.ImageView thumbnail;
    public final android.widget.LinearLayout nameContainer;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView sizeText;

    public DocumentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView btnMenu
        , android.widget.ImageView image
        , android.widget.LinearLayout llName
        , android.widget.RelativeLayout main
        , android.widget.TextView name
        , android.widget.TextView size
        ) {
        // Views are assigned only after super returns, so they are still null while the base
        // constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.menuButton = btnMenu;
        this.thumbnail = image;
        this.nameContainer = llName;
        this.contentLayout = main;
        this.nameText = name;
        this.sizeText = size;
    }
    /**
     * The implementation stores the details, marks them dirty and requests a rebind, so the views
     * change on the next binding pass rather than during this call.
     */
    public abstract void setPhotosDetails(PhotosDetails photosDetails);
}
