package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

/**
 * List row binding for a PhotosDetails. Subclasses hold the bound item in mPhoto.
 */
public abstract class BaseItemMenuBinding extends ViewDataBinding {

    public static final int ZERO;

    public final ImageView imgCheck;

    public final ImageView imgThumb;

    public final RelativeLayout layoutRoot;

    public PhotosDetails mPhoto;

    public final TextView txtName;

    public final TextView txtSize;

    static {
        ZERO = 0;
    }

    /**
     * Positional arguments: the first image becomes imgThumb and the second becomes imgCheck. The
     * RelativeLayout becomes layoutRoot.
     */
    public BaseItemMenuBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.imgThumb = imageView;
        this.imgCheck = imageView2;
        this.layoutRoot = relativeLayout;
        this.txtName = textView;
        this.txtSize = textView2;
    }

    public abstract void setPhoto(PhotosDetails photosDetails);
}
