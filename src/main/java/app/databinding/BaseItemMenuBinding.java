/*
 * Declares the view references and the photo variable for a list row that shows a thumbnail, a
 * check mark, a name and a size. A concrete subclass implements setPhoto and the binding pass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.PhotosDetails;

public abstract class BaseItemMenuBinding extends ViewDataBinding {

    public final ImageView imgCheck;

    public final ImageView imgThumb;

    public final RelativeLayout layoutRoot;

    public PhotosDetails mPhoto;

    public final TextView txtName;

    public final TextView txtSize;

    /**
     * Takes the views from the caller in a fixed order; ViewDataBinding receives only the
     * component, the root and the local field count.
     */
    public BaseItemMenuBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgThumb, ImageView imgCheck, LinearLayout llName, RelativeLayout layoutRoot, TextView txtName, TextView txtSize) {
        super(bindingComponent, root, localFieldCount);
        this.imgThumb = imgThumb;
        this.imgCheck = imgCheck;
        this.layoutRoot = layoutRoot;
        this.txtName = txtName;
        this.txtSize = txtSize;
    }

    public abstract void setPhoto(PhotosDetails photosDetails);
}
