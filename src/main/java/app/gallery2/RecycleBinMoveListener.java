/*
 * Reads the viewer's current page, then either copies it into the recycle bin and asks the system
 * to delete the original, or lets FileMover move it there directly.
 */
package app.gallery2;

import android.content.DialogInterface;
import android.os.Build;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.FullScreenImageActivity;

import app.files.FileMover;
import app.photos.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Moves the viewer's current page to the recycle bin. From Android 11 the original goes through
 * the system delete request (code 199), whose result removes the page.
 */
public class RecycleBinMoveListener implements DialogInterface.OnClickListener {
    public final FullScreenImageActivity activity;

    public RecycleBinMoveListener(FullScreenImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        int position = activity.binding.viewPager.getCurrentItem();
        PhotosDetails photo = activity.photos.get(position);
        List<PhotosDetails> list = new ArrayList<>();
        list.add(photo);
        // The callback removes the page at the position read above, with the photo's own type,
        // once the mover reports it is done.
        FileMover mover = new FileMover(activity, list, () -> activity.removePhoto(position, photo.getMieType()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File file = new File(photo.getPath());
            try {
                // A failed copy returns before anything is recorded or deleted, so the original
                // stays as it was.
                mover.copyFile(file, StorageUtils.recyclerBinDir + "/");
            } catch (IOException e) {
                return;
            }
            // Records the bin copy's path against the original folder before the delete is
            // requested.
            mover.prefs.recordMove(new File(StorageUtils.recyclerBinDir, file.getName()).getPath(), file.getParent());
            mover.requestDelete(Collections.singletonList(photo.getUri()));
        } else {
            mover.moveToRecycleBin();
        }
    }
}
