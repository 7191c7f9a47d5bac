/*
 * Binds an audio row. setPhoto and setSelection store a value, set a dirty bit and call
 * requestRebind; executeBindings later copies the item's name and size into the two text views.
 * dirty_flags is the shared state: the setters write it, executeBindings clears it, and each
 * access locks on the binding. A click on the row opens ListActivityAudio for the folder that
 * holds the item, but only once a selection has been set.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickDispatcher;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListActivityAudio;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedAudioActivity;
import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.util.Objects;

public class AudioItemBindingImpl extends AudioItemBinding implements ClickDispatcher.ClickCallback {

    /**
     * Maps R.id.image to slot 3 of the array mapBindings fills; slots 0 to 2 come from the views
     * tagged in the layout.
     */
    public static final SparseIntArray viewIds;

    /**
     * Bit 0 means the photo was set, bit 1 the selection, and bit 3 asks for a full rebind; zero
     * means nothing is pending.
     */
    public long dirty_flags;

    public final View.OnClickListener clickListener;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.image, 3);
    }

    public AudioItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 root layout, 1 name view, 2 size view, 3 thumbnail, matching the casts in
        // the next constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewIds));
    }

    private AudioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (ImageView) objects[3], (ConstraintLayout) objects[0], (TextView) objects[2], (TextView) objects[1]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces it with
        // the full-rebind bit.
        this.dirty_flags = -1L;
        // Clears the lookup tags on the bound views, which are now held in fields.
        this.rootLayout.setTag(null);
        this.sizeView.setTag(null);
        this.nameView.setTag(null);
        // Registers this binding on its root view so it can be found again from that view.
        root.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        // Built once here and attached to rootLayout on the first full rebind.
        this.clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // The selection only gates the click; the photo supplies the path and the name, so photo
        // must be non-null whenever selection is.
        PhotosDetails photo = this.photo;
        VaultSelectedAudioActivity.AudioAdapter.AudioViewHolder selection = this.selection;
        if(selection != null) {
            Objects.requireNonNull(selection);
            File file = new File(photo.getPath());
            Intent intent = new Intent(view.getContext(), ListActivityAudio.class);
            intent.putExtra("type", "image");
            // Passes the folder, not the file: a path of /music/a.mp3 gives /music.
            intent.putExtra("path", file.getParent());
            intent.putExtra("name", photo.getName());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void executeBindings() {
        String size = null;
        String name;
        long dirty;
        // Reads and clears the pending bits in one locked step, so a setter that runs during
        // binding leaves its bit for the next pass.
        synchronized(this) {
            dirty = this.dirty_flags;
            this.dirty_flags = 0L;
        }

        PhotosDetails photo = this.photo;
        // bit 0: photo changed, bit 3: full rebind
        long photoDirty = dirty & 9L;
        // Mask 9 admits only bits 0 and 3, so a selection-only change (bit 1) updates no views;
        // the holder is read only when the row is clicked.
        if(photoDirty != 0) {
            if(photo != null) {
                name = photo.getName();
                size = photo.getSize();
            }
            else {
                name = null;
            }

            // Wraps the size in brackets; for example, 3.1 MB becomes (3.1 MB).
            size = "(" + size + ")";
        }
        else {
            name = null;
        }

        // The listener never changes, so it is attached only on a full rebind.
        if((dirty & 8L) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }

        if(photoDirty != 0) {
            TextViewBindingAdapter.setText(this.sizeView, size);
            TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if(this.dirty_flags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites every pending bit with bit 3, which makes the next pass set the click
            // listener and both texts.
            this.dirty_flags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setPhoto(PhotosDetails photo) {
        this.photo = photo;
        synchronized(this) {
            // Marks the photo as changed so that the mask in executeBindings refreshes the name
            // and size.
            this.dirty_flags |= 1L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void setSelection(VaultSelectedAudioActivity.AudioAdapter.AudioViewHolder selection) {
        this.selection = selection;
        synchronized(this) {
            // Bit 1 is outside the mask that executeBindings tests, so this rebind changes no
            // view.
            this.dirty_flags |= 2L;
        }

        this.notifyPropertyChanged(3);
        this.requestRebind();
    }
}
