/*
 * Abstract data-binding class for one folder row: it holds the three row views and the bucket and
 * selection variables. A subclass supplies the setters that store those variables and schedule a
 * rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.example.photogallery.model.Bucket;

import vault.VaultAddMediaFragment;

public abstract class BucketItemBinding extends ViewDataBinding {
    public Bucket bucket;
    /**
     * Set only through setSelection. The row's click handler acts only when this is non-null.
     */
    public VaultAddMediaFragment.FolderAdapter.FolderViewHolder selection;

    public final ImageView imgThumbnail;
    public final TextView txtCount;
    public final TextView txtName;

    public BucketItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgThumbnail, TextView txtCount, TextView txtName) {
        super(bindingComponent, root, localFieldCount);
        this.imgThumbnail = imgThumbnail;
        this.txtCount = txtCount;
        this.txtName = txtName;
    }

    public abstract void setBucket(Bucket bucket);

    public abstract void setSelection(VaultAddMediaFragment.FolderAdapter.FolderViewHolder folderViewHolder);
}
