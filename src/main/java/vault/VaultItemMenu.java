/*
 * Builds a small list dialog for one vault file, identified by its path and its position in the
 * caller's list. Unhide passes that single item to FileHider together with the caller's callback.
 * Delete removes the file and then tells the activity through FileHider.HideCallback. View,
 * offered for photos only, opens the file in ImageViewDialog.
 */
package vault;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.ui.vault.dialog.ImageViewDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.files.FileHider;
import app.files.MediaType;
import app.photos.util.MediaPickerCallback;

/** A vault item's menu: view (photos), unhide back to Restored, or delete. */
public class VaultItemMenu {
    public final Activity activity;
    public final MediaPickerCallback callback;
    public final String path;
    public final MediaType mediaType;
    /**
     * Used only to build the MediaSelected entry that is handed to FileHider on unhide.
     */
    public final int position;

    public VaultItemMenu(Activity activity, MediaPickerCallback callback, String path, MediaType mediaType, int position) {
        this.activity = activity;
        this.callback = callback;
        this.path = path;
        this.mediaType = mediaType;
        this.position = position;
    }

    public void showOptionsDialog() {
        // The order of the options is what the click handler relies on: index 0 is Unhide, 1 is
        // Delete and 2 is View. Because non-photo types get only two entries, index 2 can only be
        // reached for photos.
        String[] options = mediaType == MediaType.PHOTO ? new String[]{"Unhide", "Delete", "View"} : new String[]{"Unhide", "Delete"};
        new AlertDialog.Builder(activity).setItems(options, (dialog, which) -> {
            if (which == 0) {
                List<MediaSelected> selected = new ArrayList<>();
                // FileHider gets a one-item list, so the same hiding path is reused to move this
                // single file back out.
                selected.add(new MediaSelected(position, path));
                new FileHider(activity, selected, callback).startHiding();
            } else if (which == 1) {
                // The activity must implement FileHider.HideCallback, since after the delete it is
                // cast and sent onFileHidden with null in place of a file.
                new File(path).delete();
                ((FileHider.HideCallback) activity).onFileHidden(null);
            } else {
                // Index 2 passes the file path as the "path" extra.
                activity.startActivity(new Intent(activity, ImageViewDialog.class).putExtra("path", path));
            }
        }).show();
    }
}
