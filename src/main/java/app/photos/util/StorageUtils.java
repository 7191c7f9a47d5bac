/*
 * Prepares and checks storage for the gallery. It names the restore and recycle-bin folders under
 * public Downloads, creates the gallery and Images folders on demand, and checks or requests the
 * permissions used for media access.
 */
package app.photos.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

public class StorageUtils {

    /**
     * Resolved once at class load as "<external root>/Download/Photo Gallery/Restored"; nothing
     * here creates it.
     */
    public static final String restoredDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/Restored")
                    .getAbsolutePath();
    public static final String recyclerBinDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.recyclerBinPhoto")
                    .getAbsolutePath();

    /**
     * Creates Download/Photo Gallery and Download/Images when they are absent, along with any
     * missing parent folders.
     */
    public static void createGalleryDirectories() throws IOException {
        File galleryFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery")
                .getAbsolutePath());

        if (!galleryFolder.exists()) {
            galleryFolder.mkdirs();
        }

        File galleryImages = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Images")
                .getAbsolutePath());

        if (!galleryImages.exists()) {
            galleryImages.mkdirs();
        }
    }

    /**
     * True only when both the read and the write permission for external storage are granted.
     */
    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The READ_MEDIA_* permissions belong to Android 13 and later; images and video must both be
     * granted.
     */
    public static boolean hasMediaPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * context must be an Activity or the cast throws. 99 is the request code that the activity's
     * permission result callback receives, and CAMERA is requested along with the two storage
     * permissions.
     */
    public static void requestStoragePermissions(Context context) {
        ActivityCompat.requestPermissions((Activity) context, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 99);
    }
}
