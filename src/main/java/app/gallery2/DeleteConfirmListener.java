/*
 * Handles the positive button of a slideshow delete prompt by moving one file to the recycle bin.
 * The path is wrapped in a PhotosDetails that has only its path set. A FileMover then runs
 * moveToRecycleBin, and its completion object keeps the slide position. The dialog and button
 * arguments are ignored.
 */
package app.gallery2;

import android.content.DialogInterface;

import app.files.FileMover;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.gallery.SlideShowActivity;

import java.util.ArrayList;

public final class DeleteConfirmListener implements
  DialogInterface.OnClickListener{
  public final String path;
  public final SlideShowActivity activity;
  public final int position;


  @Override
  public final void onClick(DialogInterface dialog, int which) {
    PhotosDetails photosDetails = new PhotosDetails();
    photosDetails.setPath(path);
    ArrayList<PhotosDetails> detailsArrayList= new ArrayList<>();
    detailsArrayList.add(photosDetails);

    // The mover gets a one-item list plus a DeletePhotoTask that carries the slide position.
    FileMover fileMover = 
      new FileMover(activity, detailsArrayList, new DeletePhotoTask(activity, position));

    fileMover.moveToRecycleBin();
  }

  public DeleteConfirmListener(String path, SlideShowActivity activity, int position) {
    this.path = path;
    this.activity = activity;
    this.position = position;
  }
}
