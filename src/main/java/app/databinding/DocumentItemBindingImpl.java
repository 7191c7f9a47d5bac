/*
 * Binds one document row. setPhoto and setSelection store their values and mark dirty bits, and
 * executeBindings writes the name and bracketed size and attaches the click listener. onClick
 * opens the document list screen for the folder holding the file. Bit 0x1 is photo, 0x2 is
 * selection and 0x8 is a full rebind; selection is read only at click time.
 */
package app.databinding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.vault.ListActivityDocument;
import com.example.photogallery.ui.vault.selectedVault.VaultSelectedDocumentActivity;
import com.aleezy.photogallery.lyricalvideomaker.R;

import java.io.File;
import java.util.Objects;

public class DocumentItemBindingImpl extends DocumentItemBinding implements app.click.ClickDispatcher.ClickCallback {

    /**
     * This maps the image id to slot 3. The root, name and size views take slots 0, 1 and 2 from
     * the layout's tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.image, 3);
    }
    public final View.OnClickListener clickListener;

    public DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private DocumentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.sizeView.setTag(null);
        this.nameView.setTag(null);
        root.setTag(com.aleezy.photogallery.lyricalvideomaker.R.id.dataBinding, this);
        // The listener is built once here with this binding as its callback, and is attached to
        // the root layout on a full rebind.
        clickListener = new app.click.ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId , View view) {
        // localize variables for thread safety
        // photo
        PhotosDetails photo = this.photo;
        // selection
        VaultSelectedDocumentActivity.DocumentAdapter.DocumentViewHolder selection = this.selection;
        // selection != null
        boolean hasSelection = false;

        hasSelection = (selection) != (null);
        // A row with no selection holder does nothing on click. photo is dereferenced without a
        // check, so it must be set whenever selection is.
        if (hasSelection) {
            Objects.requireNonNull(selection);
            // open the list of the folder that holds the document
            File file = new File(photo.getPath());
            Intent intent = new Intent(view.getContext(), ListActivityDocument.class);
            intent.putExtra("type", "document");
            intent.putExtra("path", file.getParent());
            intent.putExtra("name", photo.getName());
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
        PhotosDetails photo = this.photo;
        java.lang.String photoSizeText = null;
        java.lang.String photoName = null;

        // 0x9 is 0x1 or 0x8. With a null photo both texts stay null, and the concatenation turns
        // the size into (null); a size of 2 MB becomes (2 MB).
        if ((dirtyFlags & 0x9L) != 0) {
                if (photo != null) {
                    // read photo.name
                    photoName = photo.getName();
                    // read photo.size
                    photoSizeText = photo.getSize();
                }
                // the size is shown in parentheses
                java.lang.String openedSizeText = "(" + photoSizeText;
                photoSizeText = openedSizeText + ")";
        }
        // The listener is attached only on a full rebind, which invalidateAll triggers from the
        // constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.sizeView, photoSizeText);
            TextViewBindingAdapter.setText(this.nameView, photoName);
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
                // This assigns rather than ORs, dropping pending setter bits; the full-rebind bit
                // still makes the pass read the current photo.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setPhoto(PhotosDetails photo) {
        this.photo = photo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSelection(VaultSelectedDocumentActivity.DocumentAdapter.DocumentViewHolder selection) {
        this.selection = selection;
        synchronized(this) {
            // Bit 0x2 is outside every mask that executeBindings tests, so this schedules a pass
            // that updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
