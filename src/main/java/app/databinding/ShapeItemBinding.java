/*
 * Binds one recycle bin cell and handles its clicks. executeBindings() loads the photo path into
 * thumbnail and shows selectedBadge for selected photos. It shows thumbnailOverlay unless the
 * lower-cased name contains png, jpg, jpeg or gif, using a chain of local bits that skips later
 * tests once one matches. A click goes through clickListener to onClick(), which uses presenter to
 * open the photo full screen or flip its selection, depending on
 * RecyclerBinActivity.selectionMode. photo and presenter are set independently, and only photo
 * changes what is drawn.
 */
package app.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;
import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.recyclebin.FullscreenActivity;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;
import com.google.android.material.imageview.ShapeableImageView;
import gallery.ui.RecyclerBinAdapter;
import ui.vault.list.GlideImageAdapter;

public class ShapeItemBinding extends ShapeItemBaseBinding implements ClickDispatcher.ClickCallback {
    public long mDirtyFlags = -1L;
    public final ImageView thumbnailOverlay;
    public final ConstraintLayout selectedBadge;
    public final View.OnClickListener clickListener;

    public ShapeItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the container, 1 the thumbnail, 2 the overlay and 3 the selected badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ShapeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.thumbnail.setTag(null);
        this.thumbnailOverlay = (ImageView) bindings[2];
        this.thumbnailOverlay.setTag(null);
        this.selectedBadge = (ConstraintLayout) bindings[3];
        this.selectedBadge.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickDispatcher(this, 1);
        // Must run after clickListener is assigned, because the pass it schedules attaches that
        // listener.
        invalidateAll();
    }

    /**
     * Called by the ClickDispatcher in clickListener; sourceId is not read, because this binding
     * has only one listener.
     */
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // presenter
        RecyclerBinAdapter.RecyclerBinViewHolder presenter = this.presenter;

        // With no presenter set, a click does nothing.
        boolean hasPresenter = (presenter) != (null);
        if (hasPresenter) {
            // selectionMode is a static flag read at click time, so the same click opens or
            // toggles the photo depending on the activity's current mode.
            if (!RecyclerBinActivity.selectionMode) {
                // open the photo full screen
                RecyclerBinAdapter owner = (RecyclerBinAdapter) presenter.getBindingAdapter();
                ((PhotoApp) owner.context.getApplicationContext()).photosDetails = owner.photos;
                // The whole list is placed on the application object, and only its index travels
                // in the "position" extra.
                Intent intent = new Intent(owner.context, FullscreenActivity.class);
                // The result comes back to the adapter's RecyclerBinActivity under request code
                // 99.
                intent.putExtra("position", presenter.getAdapterPosition());
                ((RecyclerBinActivity) owner.context).startActivityForResult(intent, 99);
            } else {
                // toggle the selection of the photo
                RecyclerBinAdapter adapter = (RecyclerBinAdapter) presenter.getBindingAdapter();
                // In selection mode, a click is ignored when the adapter's context is not a
                // RecyclerBinActivity.
                if (adapter.context instanceof RecyclerBinActivity) {
                    // The item at the holder's position is flipped in place. The activity is then
                    // told about it with the same index.
                    PhotosDetails details = adapter.photos.get(presenter.getAdapterPosition());
                    details.setSelected(!details.isSelected());
                    ((RecyclerBinActivity) adapter.context).toggleSelection(details, presenter.getAdapterPosition());
                }
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // photo
        PhotosDetails photo = this.photo;
        // 0 is View.VISIBLE, so the overlay is shown by default.
        int thumbnailOverlayVisibility = 0;
        java.lang.String photoNameToLowerCase = null;
        java.lang.String photoPath;
        int selectedBadgeVisibility;
        boolean containsPng;

        // Mask 0x9 is the photo bit 0x1 plus the initial bit 0x8. The presenter bit 0x2 is left
        // out, so setPresenter() alone redraws nothing.
        if ((dirtyFlags & 0x9L) != 0) {
            java.lang.String photoName;
            boolean photoIsSelected;
            if (photo != null) {
                photoName = photo.getName();
                photoIsSelected = photo.isSelected();
                photoPath = photo.getPath();
            } else {
                photoPath = null;
                photoName = null;
                photoIsSelected = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= photoIsSelected ? 0x20L : 0x10L;
            }
            if (photoName != null) {
                photoNameToLowerCase = photoName.toLowerCase();
            }
            // A null photo reads as unselected, so the badge is GONE.
            selectedBadgeVisibility = photoIsSelected ? View.VISIBLE : View.GONE;
            if (photoNameToLowerCase != null) {
                containsPng = photoNameToLowerCase.contains(".png");
            } else {
                containsPng = false;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (containsPng) {
                    // 0x800 marks a png hit and 0x400 a miss; only a miss opens the jpg test.
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            photoPath = null;
            selectedBadgeVisibility = 0;
            containsPng = false;
        }

        boolean containsPngOrJpg;
        // For "Photo.JPG", the name is lower-cased to "photo.jpg". png misses (0x400), this test
        // hits, and 0x200 then skips the jpeg test.
        if ((dirtyFlags & 0x400L) != 0 && photoNameToLowerCase != null) {
            containsPngOrJpg = photoNameToLowerCase.contains(".jpg");
        } else {
            containsPngOrJpg = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (containsPng) {
                containsPngOrJpg = true;
            }
            if (containsPngOrJpg) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        } else {
            containsPngOrJpg = false;
        }

        boolean containsPngJpgOrJpeg;
        // Gated by 0x100, which is set only when png and jpg both missed.
        if ((dirtyFlags & 0x100L) != 0 && photoNameToLowerCase != null) {
            containsPngJpgOrJpeg = photoNameToLowerCase.contains(".jpeg");
        } else {
            containsPngJpgOrJpeg = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (containsPngOrJpg) {
                containsPngJpgOrJpeg = true;
            }
            if (containsPngJpgOrJpeg) {
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        } else {
            containsPngJpgOrJpeg = false;
        }

        // Gif is tested last, gated by 0x40 from the jpeg miss. A name that matches none of the
        // four keeps the overlay visible.
        boolean containsGif = (dirtyFlags & 0x40L) != 0 && photoNameToLowerCase != null ? photoNameToLowerCase.contains(".gif") : false;
        if ((dirtyFlags & 0x9L) != 0) {
            boolean isImage = true;
            if (!containsPngJpgOrJpeg) {
                isImage = containsGif;
            }
            dirtyFlags |= isImage ? 0x2000L : 0x1000L;
            // the overlay is hidden for png, jpg, jpeg and gif files
            thumbnailOverlayVisibility = !isImage ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The three photo-driven views are set together, so a pass that carries only 0x2
            // leaves them as they were.
            GlideImageAdapter.loadImage(this.thumbnail, photoPath);
            this.thumbnailOverlay.setVisibility(thumbnailOverlayVisibility);
            this.selectedBadge.setVisibility(selectedBadgeVisibility);
        }
        // Bit 0x8 comes only from invalidateAll(), so the listener is attached on the first pass rather than
        // on every data update.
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
            // Assigning drops pending 0x1 and 0x2 bits. That does no harm, because the requested
            // pass rereads photo and presenter is only read on click.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1 under the lock. isSelected is read only in executeBindings(), so a toggled item shows its
     * badge only after this setter or invalidateAll() runs again.
     */
    @Override
    public void setPhoto(PhotosDetails photo) {
        this.photo = photo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, which no block in executeBindings() checks, so the new holder takes effect on
     * the next click.
     */
    @Override
    public void setPresenter(RecyclerBinAdapter.RecyclerBinViewHolder presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

}
