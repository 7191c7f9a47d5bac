package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * Base for a document row of the vault's document list: the type icon (R.id.image), the menu
 * button (btnMenu), the name container (llName), the row (main), and the name and size texts.
 */
public abstract class DocumentListItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    // variables
    public PhotosDetails mPhotosDetails;
    // views
    public final android.widget.ImageView menuButton;
    public final android.widget.ImageView thumbnail;
    public final android.widget.LinearLayout nameContainer;
    public final android.widget.RelativeLayout contentLayout;
    public final android.widget.TextView nameText;
    public final android.widget.TextView sizeText;

    static {
        DEFAULT_VALUE = 0;
    }

    public DocumentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView menuButton
        , android.widget.ImageView thumbnail
        , android.widget.LinearLayout nameContainer
        , android.widget.RelativeLayout contentLayout
        , android.widget.TextView nameText
        , android.widget.TextView sizeText
        ) {
        // Views are assigned only after super returns, so they are still null while the base
        // constructor runs.
        super(bindingComponent, root, localFieldCount);
        this.menuButton = menuButton;
        this.thumbnail = thumbnail;
        this.nameContainer = nameContainer;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.sizeText = sizeText;
    }
    public abstract void setPhotosDetails(PhotosDetails photosDetails);
}
