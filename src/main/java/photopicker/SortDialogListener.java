/*
 * Handles a choice from the photo sort dialog: 0 sorts photoList by name, 1 by modification date
 * and 2 by file size, and any other index changes nothing. Each valid choice stores its index as
 * is in sortType. The name and size sorts run at once on the calling thread and refresh the list
 * themselves. The date sort is handed to SortByDateTask, which refreshes the list when it
 * finishes. The dialog is dismissed for every index.
 */
package photopicker;

import android.content.DialogInterface;

import com.example.photogallery.photoeditor.features.puzzle.photopicker.activity.PickImageActivity;

import model.PhotoItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;

public class SortDialogListener implements DialogInterface.OnClickListener {
    public final PickImageActivity activity;

    public SortDialogListener(PickImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.sortType = which;
            Comparator<PhotoItem> comparator= new Comparator<PhotoItem>(){
                @Override
                public int compare(PhotoItem item1, PhotoItem item2) {
                    // Ignoring case, "apple" and "Apple" compare equal, and the stable sort keeps
                    // their earlier order.
                    return item1.name.compareToIgnoreCase(item2.name);
                }
            };
            Collections.sort(activity.photoList, comparator);
            // The refresh comes after the sort, so the view reflects the new order.
            activity.refreshPhotoList();
        }

        else if (which == 1) {
            activity.sortType = which;
            // Reading each file's timestamp happens off the UI thread. The dialog closes before
            // the sort ends, and the list refreshes from the task's onPostExecute.
            new SortByDateTask(activity).execute(new String[0]);
        }

        else if (which == 2) {
            activity.sortType = which;
            // Larger files first
            Comparator<PhotoItem> comparator = new Comparator<PhotoItem>(){
                public int compare(PhotoItem item1, PhotoItem item2) {
                    int result;
                    long size1 = PickImageActivity.getFileSize(new File(item1.path));
                    long size2 = PickImageActivity.getFileSize(new File(item2.path));
                    int flipped = 0;
                    // result is 1, 0 or -1 for a larger, equal or smaller first file. Example:
                    // sizes 300 and 900 give -1, which becomes 1, so the 900-byte item goes first.
                    if (size1 > size2) {
                        result = 1;
                    } else if (PickImageActivity.getFileSize(new File(item1.path)) == PickImageActivity.getFileSize(new File(item2.path))) {
                        result = 0;
                    } else {
                        result = -1;
                    }
                    // This flips result so a larger file sorts first: 1 becomes -1, -1 becomes 1, and 0
                    // stays 0.
                    if (result <= 0) {
                        if (result < 0) {
                            flipped = 1;
                        }
                        return flipped;
                    }
                    return -1;
                }
            };
            Collections.sort(activity.photoList, comparator);
            activity.refreshPhotoList();
        }

        // Reached for every index, including any outside 0 to 2.
        activity.sortDialog.dismiss();
    }
}
