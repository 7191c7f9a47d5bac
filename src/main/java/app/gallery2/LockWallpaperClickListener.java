/*
 * Wallpaper chooser button that passes "lock", so only the lock screen gets the image.
 */
package app.gallery2;

import android.app.Dialog;
import android.net.Uri;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

public class LockWallpaperClickListener extends HomeWallpaperClickListener {
    public LockWallpaperClickListener(FullScreenImageActivity activity, Uri uri, Dialog dialog) {
        super(activity, uri, dialog, "lock");
    }
}
