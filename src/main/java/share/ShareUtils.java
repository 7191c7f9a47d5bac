/*
 * Builds a send intent for one file or several, turning each path into a content uri through
 * FileProvider and wrapping the intent in a chooser titled Share.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.example.photogallery.model.PhotosDetails;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareUtils {
    /**
     * Must match the provider authority declared in the manifest, or getUriForFile throws.
     */
    static final String AUTHORITY = "com.example.photogallery.lyricalvideomaker.provider";

    public static void shareFile(Context context, String path, String mime) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mime);
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
        // Lets the chosen app read the content uris without storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void share(Context context, List<PhotosDetails> photos, String mime) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (PhotosDetails photo : photos) {
            uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(photo.getPath())));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(mime);
        // An empty list still opens the chooser, with no streams attached.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
