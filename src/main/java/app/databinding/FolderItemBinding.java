/*
 * Declares the abstract binding for an album tile. It holds the tile's image view and the two
 * variables a subclass binds, and inflate creates the binding from the item_albums layout. Set the
 * variables through the setters so the subclass marks them for rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.gallery2.AlbumsAdapter;

import com.example.photogallery.model.PhotosDetails;

public abstract class FolderItemBinding extends ViewDataBinding {
    // variables
    public PhotosDetails mPhotosDetails;
    public AlbumsAdapter.AlbumViewHolder mFolder;
    // views
    public final android.widget.ImageView imageView;

    /**
     * Only the thumbnail image is passed up; the subclass keeps the other views itself.
     */
    public FolderItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView thumbnail
        ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = thumbnail;
    }
    public abstract void setPhotosDetails(PhotosDetails photosDetails);
    public abstract void setFolder(AlbumsAdapter.AlbumViewHolder folder);

    public static FolderItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, com.aleezy.photogallery.lyricalvideomaker.R.layout.item_albums, parent, attachToParent, null);
    }
}
