package app.photos.util;

import android.net.Uri;

import java.util.List;

/**
 * Reports the Uris that a media picker selected, or that it was dismissed.
 */
public interface MediaPickerCallback {
    void onMediaSelected(List<Uri> uris);

    void onDismissed();
}
