package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.click.ClickDispatcher;
import com.aleezy.photogallery.lyricalvideomaker.R;
import ui.vault.list.GlideImageAdapter;

/**
 * Row in the vault list. Clicks on the container come back to onClick through a ClickDispatcher
 * with source id 1, and onClick has no body.
 */
public class VaultPhotoItemBinding extends ImageContainerBaseBinding implements ClickDispatcher.ClickCallback {
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces the value with 0x8
     * alone.
     */
    public long mDirtyFlags = -1L;
    public final ImageView videoBadge;
    public final ConstraintLayout selectionOverlay;
    public final View.OnClickListener clickListener;

    public VaultPhotoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private VaultPhotoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]);
        this.image.setTag(null);
        this.videoBadge = (ImageView) bindings[2];
        this.videoBadge.setTag(null);
        this.selectionOverlay = (ConstraintLayout) bindings[3];
        this.selectionOverlay.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        clickListener = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, android.view.View view) {
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared under the same lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int overlayVisibility = 0;
        int videoBadgeVisibility = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            }
            // both views are hidden whenever the bindings run
            overlayVisibility = View.GONE;
            videoBadgeVisibility = View.GONE;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            GlideImageAdapter.loadImage(this.image, null);
            this.videoBadge.setVisibility(videoBadgeVisibility);
            this.selectionOverlay.setVisibility(overlayVisibility);
        }
        // Only invalidateAll() sets bit 0x8, so the listener is attached on the first pass and on any later
        // call to invalidateAll().
        if ((dirtyFlags & 0x8L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
    }

    /**
     * True while any flag bit is still waiting for executeBindings().
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks only the initial bit 0x8. That bit is inside mask 0x9, so both view blocks in executeBindings() run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
