/*
 * Lists the subfolders of the vault root that matches the media type and offers a text field for a
 * new name; either choice ends in one call to the listener with a bare folder name. The caller
 * builds the dialog with context, type and listener, then calls open, which only forwards to
 * showCreateFolderDialog. Nothing is created on disk here; turning the name into a folder is left
 * to the listener.
 */
package vault;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

import app.files.MediaType;
import app.photos.util.StoragePaths;

/** Picks the vault folder to hide into: one of the type's existing folders, or a new name typed in. */
public class FolderPickerDialog {
    public final Context context;
    public final MediaType mediaType;
    public final FolderSelectListener listener;

    public FolderPickerDialog(Context context, MediaType mediaType, FolderSelectListener listener) {
        this.context = context;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    public void open() {
        showCreateFolderDialog();
    }

    public void showCreateFolderDialog() {
        // PHOTO, VIDEO, AUDIO and DOCUMENT each map to their own directory, and any other type
        // falls through to apkDir.
        String root = mediaType == MediaType.PHOTO ? StoragePaths.photoDir : mediaType == MediaType.VIDEO ? StoragePaths.videoDir
                : mediaType == MediaType.AUDIO ? StoragePaths.audioDir : mediaType == MediaType.DOCUMENT ? StoragePaths.documentDir : StoragePaths.apkDir;
        // The filter keeps directories only, so plain files in the root never appear, and the
        // array holds names rather than full paths.
        String[] folders = new File(root).list((dir, name) -> new File(dir, name).isDirectory());
        EditText input = new EditText(context);
        input.setHint("New folder name");
        // Tapping a listed folder sends that name as it stands, while Create sends the typed text;
        // both go through the same listener method.
        new AlertDialog.Builder(context)
                .setTitle("Select folder")
                .setItems(folders, (dialog, which) -> listener.onFolderSelected(folders[which]))
                .setView(input)
                .setPositiveButton("Create", (dialog, which) -> {
                    // Trimming makes a name of only spaces count as empty.
                    String name = input.getText().toString().trim();
                    if (name.isEmpty()) {
                        Toast.makeText(context, "Please enter folder name", Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onFolderSelected(name);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Receives a folder name only, for an existing folder or a new one, never a path.
     */
    public interface FolderSelectListener {
        void onFolderSelected(String folderName);
    }
}
