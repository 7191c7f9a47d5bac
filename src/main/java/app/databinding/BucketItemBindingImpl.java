/*
 * Binds a Bucket to a folder row: it fills the thumbnail, the name and a live count of the
 * bucket's images, videos or audio. On tap it shows the folder name and broadcasts a request to
 * load the folder's media. Setters record a dirty bit and request a rebind, and executeBindings
 * later redraws only what those bits mark. The tap reaches onClick through ClickDispatcher, and
 * onClick reads whatever bucket and selection are held at that moment.
 */
package app.databinding;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.model.Bucket;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickDispatcher;
import ui.vault.list.GlideImageAdapter;
import app.photos.util.MediaQueryHelper;
import vault.VaultAddMediaFragment;

public class BucketItemBindingImpl extends BucketItemBinding implements ClickDispatcher.ClickCallback {
    /**
     * Built once in the constructor, and attached to the root only when executeBindings sees bit
     * 16.
     */
    public final View.OnClickListener clickListener;

    /**
     * Bit 1 means the bucket changed, bit 2 the selection, and bit 16 a full rebind. The field
     * starts at -1, with every bit set, until invalidateAll in the constructor resets it to 16.
     */
    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public BucketItemBindingImpl(DataBindingComponent component, View view) {
        // mapBindings collects the layout's four bound views in the order root, thumbnail, count,
        // name, and the private constructor casts them by those indexes.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    private BucketItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        // The tags only served mapBindings in locating the views, so they are cleared once the
        // views are mapped.
        this.imgThumbnail.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtCount.setTag(null);
        this.txtName.setTag(null);
        // Lets this binding be looked up again from its root view.
        view.setTag(R.id.dataBinding, this);
        this.clickListener = new ClickDispatcher(this, 1);
        // Forces the first executeBindings to draw everything and attach the click listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        VaultAddMediaFragment.FolderAdapter.FolderViewHolder folderViewHolder = this.selection;
        Bucket bucket = this.bucket;
        if (folderViewHolder != null) {
            // Shows the chosen folder and asks the media list to load it
            VaultAddMediaFragment.titleView.setText(bucket.getName());
            Intent intent = new Intent();
            // The intent names no target, so it reaches any receiver registered for the LOADMEDIA
            // action, with the bucket id under bucketID.
            intent.putExtra("bucketID", bucket.getBucketId());
            intent.setAction("LOADMEDIA");
            view.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        String name;
        String firstImage;
        // Reading and clearing the flags in one locked step means a setter that runs during the
        // bind sets fresh bits and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Bucket bucket = this.bucket;
        // Mask 17 tests bit 1 or bit 16. After construction dirty is 16, so everything draws. A
        // setBucket alone gives 1, which redraws the texts but does not re-attach the listener. A
        // setSelection alone gives 2, and 2 & 17 = 0, so nothing is redrawn.
        if ((dirty & 17) == 0 || bucket == null) {
            name = null;
            firstImage = null;
        } else {
            name = bucket.getName();
            firstImage = bucket.getFirstImage();
        }
        if ((dirty & 17) != 0) {
            GlideImageAdapter.loadImage(this.imgThumbnail, firstImage);
            TextView textView = this.txtCount;
            // The count text has the form (n). A bucket with 12 matching files shows (12), and a
            // null cursor leaves n at 0.
            StringBuilder sb = new StringBuilder("(");
            // Number of items in the bucket for the selected media type
            if (VaultAddMediaFragment.mediaType.equals("image")) {
                String bucketId = bucket.getBucketId();
                Context context = textView.getContext();
                int imageCount = 0;
                synchronized (MediaQueryHelper.class) {
                    ContentResolver contentResolver = context.getContentResolver();
                    // Only the number of rows is used, so the _data projection and the
                    // newest-first order do not affect the result.
                    Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id =?", new String[]{bucketId}, "date_added DESC");
                    if (cursor != null) {
                        imageCount = cursor.getCount();
                        cursor.close();
                    }
                }
                sb.append(imageCount);
            } else if (VaultAddMediaFragment.mediaType.equals("video")) {
                String bucketId = bucket.getBucketId();
                Context context = textView.getContext();
                int videoCount = 0;
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id =?", new String[]{bucketId}, "date_added DESC");
                if (cursor != null) {
                    videoCount = cursor.getCount();
                    cursor.close();
                }
                sb.append(videoCount);
            } else {
                String bucketId = bucket.getBucketId();
                Context context = textView.getContext();
                int audioCount = 0;
                ContentResolver contentResolver = context.getContentResolver();
                Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"}, "bucket_id =?", new String[]{bucketId}, "date_added DESC");
                if (cursor != null) {
                    audioCount = cursor.getCount();
                    cursor.close();
                }
                sb.append(audioCount);
            }
            sb.append(")");
            textView.setText(sb.toString());
            TextViewBindingAdapter.setText(this.txtName, name);
        }
        if ((dirty & 16) != 0) {
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public void setBucket(Bucket bucket) {
        this.bucket = bucket;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // The property id passed here and the dirty bit are separate numbers. Here both are 1, but
        // setSelection notifies id 3 while setting bit 2.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSelection(VaultAddMediaFragment.FolderAdapter.FolderViewHolder folderViewHolder) {
        this.selection = folderViewHolder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
