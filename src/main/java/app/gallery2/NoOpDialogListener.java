/*
 * A dialog button listener whose click does nothing; it does not keep the activity passed to its
 * constructor.
 */
package app.gallery2;

import android.content.DialogInterface;

import com.example.photogallery.ui.gallery.PhotosByFolderActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {

    public NoOpDialogListener(PhotosByFolderActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
