/*
 * Dispatches clicks from FullViewDataActivity's buttons by a fixed action code: 0 downloads the
 * current item unless a copy exists at savePath + fileName, 1 asks to confirm deletion, 2 shares,
 * 3 reposts, and any other code goes back. Each branch reads the activity's shared position, uris
 * and files; when uris is non-empty it describes the items, otherwise files does, and position
 * indexes whichever list is in use. MediaPageChangeListener updates position and fileName as pages
 * change, so these clicks act on the page currently shown.
 */
package app.statuses.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Objects;

import app.photos.util.FilePathResolver;
import app.state.AppState;
import app.ui.handlers.DeleteConfirmListener;

public final class FullViewActionListener implements View.OnClickListener {

    public final FullViewDataActivity fullView;
    /**
     * Set once per instance; 0 to 3 select a branch below and every other value means back.
     */
    public final int action;

    public FullViewActionListener(FullViewDataActivity fullView, int action) {
        this.action = action;
        this.fullView = fullView;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                FullViewDataActivity activity = this.fullView;
                Objects.requireNonNull(activity);
                // savePath and fileName are concatenated with no separator added, so this finds
                // the saved copy only if the two already join into a valid path.
                if (!new File(activity.savePath + activity.fileName).exists()) {
                    try {
                        activity.downloadFile();
                        return;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    Toast.makeText(activity.context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 1: {
                FullViewDataActivity activity = this.fullView;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity.context);
                // Yes runs DeleteConfirmListener on the activity, while No only cancels the dialog
                // through the shared stateless listener.
                DeleteConfirmListener deleteListener = new DeleteConfirmListener(activity);
                builder.setPositiveButton("Yes", deleteListener);
                final DialogCancelListener dialog = DialogCancelListener.INSTANCE;

                builder.setNegativeButton("No", dialog);
                AlertDialog create = builder.create();
                create.setTitle("Are you sure to delete it?");
                create.setIcon(R.drawable.ic_launcher);
                create.show();
                return;
            }
            case 2: {
                FullViewDataActivity activity = this.fullView;
                String name = "";
                // URI items need their real path looked up before a file name can be tested; File
                // items expose the name directly.
                if (activity.uris.size() > 0) {
                    name = new File(FilePathResolver.getFilePath(activity.hostActivity, activity.uris.get(activity.position))).getName();
                    // Only a name containing ".mp4" is shared as video. If the path lookup fails,
                    // name stays empty and the item is shared as an image.
                    if (name.contains(".mp4")) {
                        AppState.shareVideoUri(activity.context, activity.uris.get(activity.position));
                        return;
                    } else {
                        AppState.shareImageUri(activity.context, activity.uris.get(activity.position));
                        return;
                    }
                } else if (activity.files.get(activity.position).getName().contains(".mp4")) {
                    AppState.shareVideoPath(activity.context, activity.files.get(activity.position).getPath());
                    return;
                } else {
                    AppState.shareImagePath(activity.context, activity.files.get(activity.position).getPath());
                    return;
                }
            }
            case 3: {
                FullViewDataActivity activity = this.fullView;
                if (activity.uris.size() > 0) {
                    // This branch tests endsWith, while the share branch tests contains.
                    if (FilePathResolver.getFilePath(activity.hostActivity, activity.uris.get(activity.position)).endsWith(".mp4")) {
                        // The last argument tells repostMedia whether the string is a URI or a
                        // file path, and the boolean is true for names judged to be video.
                        AppState.repostMedia(activity.context, activity.uris.get(activity.position).toString(), true, "uri");
                    } else {
                        AppState.repostMedia(activity.context, activity.uris.get(activity.position).toString(), false, "uri");
                    }
                } else if (activity.files.get(activity.position).getName().contains(".mp4")) {
                    // For File items, toString() yields the path the File was built from, so a
                    // plain path is passed with the "file" tag.
                    AppState.repostMedia(activity.context, activity.files.get(activity.position).toString(), true, "file");
                } else {
                    AppState.repostMedia(activity.context, activity.files.get(activity.position).toString(), false, "file");
                }
                return;
            }
            default: {
                // Any action code outside 0 to 3 closes the screen exactly as the back button
                // does.
                FullViewDataActivity activity = this.fullView;
                activity.onBackPressed();
                return;
            }
        }

    }

}
