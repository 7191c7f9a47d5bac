/*
 * Maps the target string to WallpaperManager flags and applies the bitmap, reporting the outcome
 * in a toast.
 */
package app.gallery2;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

import java.io.IOException;

/**
 * Sets the bitmap as the home ("home"), lock ("lock") or both wallpapers.
 */
public class WallpaperSetTask implements Runnable {
    public final FullScreenImageActivity activity;
    public final String which;
    public final WallpaperManager manager;
    public final Bitmap bitmap;

    public WallpaperSetTask(FullScreenImageActivity activity, String which, WallpaperManager manager, Bitmap bitmap) {
        this.activity = activity;
        this.which = which;
        this.manager = manager;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Any string other than "home" or "lock" selects both screens.
        int flags = which.equals("home") ? WallpaperManager.FLAG_SYSTEM
                : which.equals("lock") ? WallpaperManager.FLAG_LOCK
                : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
        try {
            // A null crop hint uses the whole bitmap, and true allows the wallpaper to be backed
            // up.
            manager.setBitmap(bitmap, null, true, flags);
            Toast.makeText(activity, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // An IOException from the wallpaper service only shows this message.
            Toast.makeText(activity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }
}
