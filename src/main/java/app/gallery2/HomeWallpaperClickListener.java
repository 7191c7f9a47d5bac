/*
 * Dismisses the wallpaper chooser and calls FullScreenImageActivity.setAsWallpaper with a target
 * string. The lock and both subclasses only pass a different string through the protected
 * constructor.
 */
package app.gallery2;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

/**
 * Wallpaper chooser button: closes the chooser and sets the image on the screen(s) named by which.
 */
public class HomeWallpaperClickListener implements View.OnClickListener {
    public final FullScreenImageActivity activity;
    public final Uri uri;
    public final Dialog dialog;
    /**
     * One of "home", "lock" or "both", fixed by the constructor used.
     */
    public final String which;

    public HomeWallpaperClickListener(FullScreenImageActivity activity, Uri uri, Dialog dialog) {
        this(activity, uri, dialog, "home");
    }

    protected HomeWallpaperClickListener(FullScreenImageActivity activity, Uri uri, Dialog dialog, String which) {
        this.activity = activity;
        this.uri = uri;
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        // The chooser closes before the wallpaper call starts.
        dialog.dismiss();
        FullScreenImageActivity.setAsWallpaper(activity, which, uri);
    }
}
