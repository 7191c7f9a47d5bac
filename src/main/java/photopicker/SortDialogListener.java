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
                public int compare(PhotoItem obj, PhotoItem obj2) {
                    return obj.name.compareToIgnoreCase(obj2.name);
                }
            };
            Collections.sort(activity.photoList, comparator);
            activity.refreshPhotoList();
        }

        else if (which == 1) {
            activity.sortType = which;
            // The date sort runs in the background, and SortByDateTask refreshes the list itself
            // when it finishes.
            new SortByDateTask(activity).execute(new String[0]);
        }

        else if (which == 2) {
            activity.sortType = which;
            // Larger files first
            Comparator<PhotoItem> comparator = new Comparator<PhotoItem>(){
                public int compare(PhotoItem obj, PhotoItem obj2) {
                    int i;
                    // Every comparison queries the file system for both sizes.
                    long d0 = PickImageActivity.getFileSize(new File(obj.path));
                    long d02 = PickImageActivity.getFileSize(new File(obj2.path));
                    int i2 = 0;
                    if (d0 > d02) {
                        i = 1;
                    } else if (PickImageActivity.getFileSize(new File(obj.path)) == PickImageActivity.getFileSize(new File(obj2.path))) {
                        i = 0;
                    } else {
                        i = -1;
                    }
                    // This flips i so a larger file sorts first: 1 becomes -1, -1 becomes 1, and 0
                    // stays 0.
                    if (i <= 0) {
                        if (i < 0) {
                            i2 = 1;
                        }
                        return i2;
                    }
                    return -1;
                }
            };
            Collections.sort(activity.photoList, comparator);
            activity.refreshPhotoList();
        }

        activity.sortDialog.dismiss();
    }
}
