/*
 * Binds one album tile. setPhotosDetails and setFolder record dirty bits, executeBindings loads
 * the image from the photo path and sets the name, and onClick opens PhotosByFolderActivity for
 * the folder. Bit 0x1 is photosDetails, 0x4 is folder and 0x8 is a full rebind; folder is read
 * only at click time.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.gallery2.AlbumsAdapter;
import ui.vault.list.GlideImageAdapter;

import java.util.Objects;

public class FolderItemBindingImpl extends FolderItemBinding implements app.click.ClickDispatcher.ClickCallback {

    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView nameText;
    public final View.OnClickListener clickListener;

    public FolderItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are three slots and no id map: the card at 0, the image at 1 and the name at 2,
        // all found by layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private FolderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        clickListener = new app.click.ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        // folder
        AlbumsAdapter.AlbumViewHolder folder = mFolder;
        // photosDetails
        PhotosDetails photosDetails = mPhotosDetails;
        // folder != null
        boolean hasFolder = false;

        hasFolder = (folder) != (null);
        // With no folder holder, the click does nothing. photosDetails is dereferenced without a
        // check, so it must be set whenever folder is.
        if (hasFolder) {
            Objects.requireNonNull(folder);
            // open the photos of the clicked folder
            Intent intent = new Intent(view.getContext(), PhotosByFolderActivity.class);
            // NEW_TASK lets the start succeed when the view's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("name", photosDetails.getName());
            // The path extra carries the bucket id, not a file path, and the type extra carries
            // the holder's albumType.
            intent.putExtra("path", photosDetails.getBucketId());
            intent.putExtra("type", folder.albumType);
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PhotosDetails photosDetails = mPhotosDetails;
        java.lang.String photosDetailsPath = null;
        java.lang.String photosDetailsName = null;

        // 0x9 is 0x1 or 0x8. A null photosDetails leaves path and name null, and both null values
        // are still passed on below.
        if ((dirtyFlags & 0x9L) != 0 && photosDetails != null) {
            // read photosDetails.path
            photosDetailsPath = photosDetails.getPath();
            // read photosDetails.name
            photosDetailsName = photosDetails.getName();
        }
        if ((dirtyFlags & 0x9L) != 0) {
            GlideImageAdapter.loadImage(this.imageView, photosDetailsPath);
            TextViewBindingAdapter.setText(this.nameText, photosDetailsName);
        }
        // The click listener is attached only on a full rebind, which the constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cardView.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so pending setter bits are replaced, yet the full
                // pass still reads the current fields.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setPhotosDetails(PhotosDetails photosDetails) {
        this.mPhotosDetails = photosDetails;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setFolder(AlbumsAdapter.AlbumViewHolder folder) {
        this.mFolder = folder;
        synchronized(this) {
            // Bit 0x4 matches neither mask in executeBindings, so this schedules a pass that
            // changes no view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
