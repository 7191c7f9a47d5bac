/*
 * Binds one row of a selected-vault list. A pass loads the photo path into image, writes the size
 * in parentheses to titleView and writes the name to subtitleView. Clicking the container goes
 * through clickListener to onClick(), which opens ListActivityPhoto for the folder that holds the
 * photo. photoDetails drives what is drawn, while selectedItem only gates the click.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickDispatcher;
import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListActivityPhoto;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedPhotosActivity;
import ui.vault.list.GlideImageAdapter;

import java.io.File;

public class VaultDetailsItemBinding extends VaultItemBaseBinding implements ClickDispatcher.ClickCallback {
    public long mDirtyFlags = -1L;
    public final View.OnClickListener clickListener;

    public VaultDetailsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 the container, 1 the image, 2 subtitleView and 3 titleView; slot 3 is passed to
        // the superclass ahead of slot 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private VaultDetailsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[3], (TextView) bindings[2]);
        this.image.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickDispatcher(this, 1);
        // Runs after clickListener is set, since the pass it schedules attaches the listener.
        invalidateAll();
    }

    /**
     * sourceId is not read, because only one listener feeds this method.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        PhotosDetails photoDetails = this.photoDetails;
        VaultSelectedPhotosActivity.PhotosAdapter.PhotoViewHolder selectedItem = this.selectedItem;

        // Nothing happens until setSelectedItem() has given a non-null holder. photoDetails must
        // also be set by then, since its path is read directly.
        boolean hasSelectedItem = (selectedItem) != (null);
        if (hasSelectedItem) {
            // open the list of the folder that holds this photo
            File file = new File(photoDetails.getPath());
            Intent intent = new Intent(view.getContext(), ListActivityPhoto.class);
            intent.putExtra("type", "image");
            // getParent() gives the folder: a path dir/sub/a.jpg yields dir/sub, and a bare name
            // with no separator yields null.
            intent.putExtra("path", file.getParent());
            intent.putExtra("name", photoDetails.getName());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = null;
        java.lang.String photoDetailsPath = null;
        java.lang.String photoDetailsName = null;
        java.lang.String photoDetailsSize = null;
        PhotosDetails photoDetails = this.photoDetails;

        // Mask 0x9 covers the photo bit 0x1 and the initial bit 0x8. Bit 0x2 from
        // setSelectedItem() falls outside it, so changing the holder redraws nothing.
        if ((dirtyFlags & 0x9L) != 0) {
            if (photoDetails != null) {
                photoDetailsPath = photoDetails.getPath();
                photoDetailsName = photoDetails.getName();
                photoDetailsSize = photoDetails.getSize();
            }
            // A size of "2 MB" gives "(2 MB)". With a null photo, string concatenation turns the
            // null size into "(null)".
            title = (("(") + (photoDetailsSize)) + (")");
        }
        if ((dirtyFlags & 0x9L) != 0) {
            GlideImageAdapter.loadImage(this.image, photoDetailsPath);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, photoDetailsName);
        }
        // Bit 0x8 only comes from invalidateAll(), so the listener is not attached again on updates that carry
        // only data bits.
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending data bits. 0x8 alone still makes the next
            // pass reread photoDetails and reattach the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Stores the value before setting bit 0x1 under the lock, so the next executeBindings() reads the new photo.
     */
    @Override
    public void setPhotoDetails(PhotosDetails photoDetails) {
        this.photoDetails = photoDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Only onClick() reads the holder, so the 0x2 bit set here just schedules a pass that changes
     * no view.
     */
    @Override
    public void setSelectedItem(VaultSelectedPhotosActivity.PhotosAdapter.PhotoViewHolder selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
