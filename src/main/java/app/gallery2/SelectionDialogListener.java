/*
 * On a dialog button click, collects the photos at the selected positions from the activity's
 * static photoList. It then starts moving them to the recycle bin with a new FileMover, which is
 * kept in a static field of the activity.
 */
package app.gallery2;

import android.content.DialogInterface;

import com.example.photogallery.model.MediaSelected;
import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

import app.files.FileMover;

import java.util.ArrayList;
import java.util.List;

public class SelectionDialogListener implements DialogInterface.OnClickListener {
    public final PhotosByFolderActivity activity;
    public final List selected;

    public SelectionDialogListener(PhotosByFolderActivity activity, List selectedMedia) {
        this.activity = activity;
        selected = selectedMedia;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ArrayList<PhotosDetails> photosDetails = new ArrayList<>();
        for (int index = 0; index < selected.size(); index++) {
            // Each entry is cast to MediaSelected, and its position indexes photoList, so these
            // positions must still match that list when the button is pressed.
            photosDetails.add(PhotosByFolderActivity.photoList.get(((MediaSelected) selected.get(index)).getPosition()));
        }
        PhotosByFolderActivity.fileMover = new FileMover(activity, photosDetails, activity);
        PhotosByFolderActivity.fileMover.moveToRecycleBin();
    }
}
