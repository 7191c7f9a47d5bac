/*
 * Holds fixed absolute paths for per-type folders (Photo, Video, Audio, Document, Apk) under one
 * directory in public Downloads. The paths are resolved once when the class loads, and nothing
 * here creates the directories.
 */
package app.photos.util;

import android.os.Environment;

public class StoragePaths {

    static {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/Photo Gallery/Restored")
                .getAbsolutePath();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.Photo GalleryRecyclerBin")
                .getAbsolutePath();
        Environment.getExternalStorageDirectory().getAbsolutePath();
        Environment.getExternalStorageDirectory().getAbsolutePath();
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/")
                .getAbsolutePath();
    }

    /**
     * getExternalStoragePublicDirectory joins the external root with the given string, so the
     * whole relative path rides in its type argument, giving "<external root>/Download/Photo
     * Gallery/.../Photo".
     */
    public static final String photoDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/Photo")
                    .getAbsolutePath();

    public static final String videoDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/Video")
                    .getAbsolutePath();
    /**
     * Same parent directory as photoDir, ending in "Audio".
     */
    public static final String audioDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/Audio")
                    .getAbsolutePath();
    public static final String documentDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/Document")
                    .getAbsolutePath();
    /**
     * Same parent directory as photoDir, ending in "Apk".
     */
    public static final String apkDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/.System/dont_remove/updf6f1ad6/photogal/Apk")
                    .getAbsolutePath();
}
