/*
 * Declares a header row binding that holds a PhotosDetails and an action listener setter, and
 * provides a static helper that inflates the header layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gallery2.PhotoGridAdapter;

import com.example.photogallery.model.PhotosDetails;

public abstract class BaseTitleBinding extends ViewDataBinding {

    public PhotosDetails mPhoto;

    public BaseTitleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setActionListener(PhotoGridAdapter.HeaderViewHolder headerViewHolder);

    public abstract void setPhoto(PhotosDetails photosDetails);

    /**
     * Inflates item_header through ViewDataBinding with no binding component and returns the
     * binding created for that layout, typed as this class.
     */
    public static BaseTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, com.aleezy.photogallery.lyricalvideomaker.R.layout.item_header, parent, attachToParent, null);
    }
}
