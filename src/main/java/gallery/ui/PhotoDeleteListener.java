package gallery.ui;

import android.content.DialogInterface;

import com.example.photogallery.model.PhotosDetails;
import com.example.photogallery.ui.recyclebin.FullscreenActivity;

import java.io.File;

import fileops.FileDeleter;

/**
 * Dialog listener that deletes a photo's file and updates the activity.
 */
public class PhotoDeleteListener implements DialogInterface.OnClickListener {
    public final PhotosDetails details;
    public final FullscreenActivity activity;
    public final int position;

    /**
     * Constructor to initialize the listener with the necessary objects.
     *
     * @param activity The FullscreenActivity where the photo is displayed.
     * @param details The details of the photo selected for deletion.
     * @param position The position of the photo in the list.
     */
    public PhotoDeleteListener(FullscreenActivity activity, PhotosDetails details, int position) {
        this.activity = activity;
        this.details = details;
        this.position = position;
    }

    /**
     * position must still be the photo's index when the dialog button is pressed, since it is not
     * looked up again here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Get the path of the selected photo
        String photoPath = details.getPath();

        // Create a File object with the photo's path
        File file = new File(photoPath);

        // Stays false when the file is already missing. The list, adapter and result are then left
        // untouched.
        boolean isFileDeleted = false;

        // Check if the file exists
        if (file.exists()) {
            // Use a FileDeleter utility to delete the file
            isFileDeleted = FileDeleter.delete(file);
        }

        // If the file was deleted successfully, update the UI and internal data
        if (isFileDeleted) {
            // Remove the photo from the list of photos
            activity.photos.remove(details);

            // Update the adapter for this position
            activity.adapter.notifyItemRemoved(position);

            // Add the photo to the list of restored photos
            activity.restoredPhotos.add(details);

            // Let the activity update its result
            activity.returnResult();
        }
    }
}
