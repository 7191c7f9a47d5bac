/*
 * Keeps the tapped video and the saved-status folder in static fields and builds ACTION_SEND
 * intents for sharing media. File paths become content URIs through the app's FileProvider. Every
 * share path ends in share, which either targets one package or opens a chooser.
 */
package app.state;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.example.photogallery.videostatus.VideoviewModel;

import java.io.File;

/**
 * Shared state and helpers of the status screens: the tapped video, the saved-status folder, share,
 * repost to WhatsApp and toasts.
 */
public class AppState {
    /**
     * Set by a video row tap just before the list screen opens.
     */
    public static VideoviewModel currentVideo;
    /**
     * Computed once at class load, under the public Downloads folder.
     */
    public static File savedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS + "/Photo Gallery/Status Saver");

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void shareVideoUri(Context context, Uri uri) {
        share(context, uri, "video/*", null);
    }

    public static void shareImageUri(Context context, Uri uri) {
        share(context, uri, "image/*", null);
    }

    public static void shareVideoPath(Context context, String path) {
        share(context, fileUri(context, path), "video/*", null);
    }

    public static void shareImagePath(Context context, String path) {
        share(context, fileUri(context, path), "image/*", null);
    }

    /** kind "uri": path is a content URI string; "file": a file path. */
    public static void repostMedia(Context context, String path, boolean isVideo, String kind) {
        // Any kind other than "uri" treats path as a file path.
        Uri uri = kind.equals("uri") ? Uri.parse(path) : fileUri(context, path);
        share(context, uri, isVideo ? "video/*" : "image/*", "com.whatsapp");
    }

    public static Uri fileUri(Context context, String path) {
        // The file must sit in a folder that the provider with this authority exposes, or
        // FileProvider rejects it.
        return FileProvider.getUriForFile(context.getApplicationContext(), "com.example.photogallery.lyricalvideomaker.provider", new File(path));
    }

    public static void share(Context context, Uri uri, String type, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Read permission lets the receiving app open the content URI; NEW_TASK allows a context
        // that is not an activity to start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (packageName != null) {
                intent.setPackage(packageName);
                context.startActivity(intent);
            } else {
                // The chooser intent carries its own NEW_TASK flag, since it is the intent
                // actually started.
                context.startActivity(Intent.createChooser(intent, "Share via").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ActivityNotFoundException e) {
            // Reached when the named package, or any share target, is missing.
            showMessage(context, "App not installed");
        }
    }
}
