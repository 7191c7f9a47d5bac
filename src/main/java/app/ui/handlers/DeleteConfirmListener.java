/*
 * Deletes files after the user confirms, with kind choosing the work and target cast back to the
 * type its constructor took. Recycle-bin files go through FileDeleter, and the status viewer's
 * items through DocumentsContract or File.delete. The album row goes through FileDeleter after it
 * leaves the adapter's path list.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.provider.DocumentsContract;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;
import com.example.photogallery.videostatus.ui.whatsapp.FullViewDataActivity;

import java.io.File;
import java.io.FileNotFoundException;

import app.gallery.AlbumAdapter;
import fileops.FileDeleter;

/**
 * "Delete" button of the delete prompts. kind 0: the recycle bin's selected files are deleted for
 * good and the list updates. kind 1: the saved video of the given row is deleted and its row dropped.
 * kind 2: the status viewer's current file or document is deleted and the viewer drops it.
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Only the album-row constructor sets it; other kinds leave it 0 and never read it.
     */
    public int position;

    public DeleteConfirmListener(RecyclerBinActivity activity) {
        kind = 0;
        target = activity;
    }

    public DeleteConfirmListener(AlbumAdapter adapter, int position) {
        kind = 1;
        target = adapter;
        this.position = position;
    }

    public DeleteConfirmListener(FullViewDataActivity activity) {
        kind = 2;
        target = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 1 has no case of its own and falls to default.
        switch (kind) {
            case 0:
                RecyclerBinActivity activity = (RecyclerBinActivity) target;
                for (PhotosDetails photo : activity.selectedPhotos) {
                    FileDeleter.delete(new File(photo.getPath()));
                }
                // Runs after the whole loop, with the same list, whatever each delete returned.
                activity.removeDeleted(activity.selectedPhotos);
                return;
            case 2:
                FullViewDataActivity fullView = (FullViewDataActivity) target;
                // This local hides the field; it is the viewer's page, read at click time.
                int position = fullView.viewPager.getCurrentItem();
                // A non-empty uris list means the viewer shows documents; otherwise files is
                // indexed.
                if (fullView.uris.size() > 0) {
                    try {
                        if (DocumentsContract.deleteDocument(fullView.getContentResolver(), fullView.uris.get(position))) {
                            fullView.onItemDeleted(position, "uri");
                        }
                    } catch (FileNotFoundException e) {
                        // A missing document is only logged, and the viewer keeps the page.
                        e.printStackTrace();
                    }
                } else if (fullView.files.get(position).delete()) {
                    fullView.onItemDeleted(position, "file");
                }
                return;
            default:
                AlbumAdapter adapter = (AlbumAdapter) target;
                // remove returns the path, so the row leaves the list before its file is deleted.
                FileDeleter.delete(new File(adapter.paths.remove(this.position)));
                adapter.notifyDataSetChanged();
        }
    }
}
