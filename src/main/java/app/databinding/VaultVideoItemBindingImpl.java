/*
 * Binds a video row and opens the video's folder when the row is tapped. Setting details raises
 * bit 1 and setting a selection raises bit 2. executeBindings reads the details only for bit 1 or
 * 8, loads the thumbnail, writes the name and the bracketed size, and attaches the click listener
 * on a full refresh. A click travels through ClickDispatcher into onClick, which needs both a
 * selection and details before it starts ListVideoActivity.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListVideoActivity;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedVideoActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickDispatcher;
import ui.vault.list.GlideImageAdapter;

import java.io.File;

public class VaultVideoItemBindingImpl extends VaultVideoItemBinding implements ClickDispatcher.ClickCallback {
    /**
     * Created once in the constructor and reused by every rebind.
     */
    public final View.OnClickListener clickListener;

    /**
     * Bit 1 means details changed, bit 2 selection changed, bit 8 full refresh. Starting at -1
     * marks all of them pending.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public VaultVideoItemBindingImpl(DataBindingComponent component, View view) {
        // There is no id table and there are no includes, so all four views, with the root at slot
        // 0, come from tagged views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private VaultVideoItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 holds the size text and slot 2 the name, hence the crossed order.
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.imgThumbnail.setTag(null);
        // Kept only here, because the base takes the image and the two texts but not the root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtSize.setTag(null);
        this.txtName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Clicks on the root arrive in `onClick` with source id 1.
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is not checked; 1 is the only id this binding registers.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // Both values are read as they stand at tap time, so a row tapped before setSelection does
        // nothing.
        VaultSelectedVideoActivity.VideosAdapter.VideoViewHolder videoSelection = this.selection;
        PhotosDetails photosDetails = this.details;
        // Details must be set whenever a selection is set, because its path is read without a null
        // check. The activity receives the file's parent folder as "path".
        if (videoSelection != null) {
            // Opens the folder that holds the chosen video
            File file = new File(photosDetails.getPath());
            Intent intent = new Intent(view.getContext(), ListVideoActivity.class);
            intent.putExtra("type", "video");
            // Example: for a path /videos/trip/a.mp4 this extra is /videos/trip; a path with no
            // separator gives null.
            intent.putExtra("path", file.getParent());
            intent.putExtra("name", photosDetails.getName());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        String sizeText;
        String name;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the flags are cleared, so a setDetails call that arrives later raises bit 1
        // again and gets its own pass.
        PhotosDetails photosDetails = this.details;
        String path = null;
        // Mask 9 is details-changed or full refresh. A selection change alone (bit 2) redraws
        // nothing.
        if ((dirty & 9) != 0) {
            if (photosDetails != null) {
                path = photosDetails.getPath();
                name = photosDetails.getName();
                sizeText = photosDetails.getSize();
            } else {
                sizeText = null;
                name = null;
            }
            // For example, size "4.2 MB" shows as "(4.2 MB)". With no details the text reads
            // "(null)", since concatenation prints a null as that word.
            sizeText = "(" + sizeText;
            sizeText = sizeText + ")";
        } else {
            // Never written, because the views are touched only under the same mask.
            name = null;
            sizeText = null;
        }
        if ((dirty & 9) != 0) {
            // Receives the same path string that onClick later opens; a null path from missing
            // details is passed as it is.
            GlideImageAdapter.loadImage(this.imgThumbnail, path);
            TextViewBindingAdapter.setText(this.txtSize, sizeText);
            TextViewBindingAdapter.setText(this.txtName, name);
        }
        if ((dirty & 8) != 0) {
            // The listener never changes, so it is set only on a full refresh.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites pending bits. A dropped 1 is covered because 8 passes mask 9, and a
            // dropped 2 redraws nothing anyway.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setDetails(PhotosDetails photosDetails) {
        // Stored before the bit is raised, so any pass that sees bit 1 reads this value.
        this.details = photosDetails;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSelection(VaultSelectedVideoActivity.VideosAdapter.VideoViewHolder videoSelection) {
        // Raises only bit 2, which no drawing mask tests; the value matters only to onClick.
        this.selection = videoSelection;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
