/*
 * Dialog button handler that does nothing: the activity is accepted but not kept, and a click
 * changes no state.
 */
package app.gallery2;

import android.content.DialogInterface;

import com.example.photogallery.ui.gallery.FullScreenImageActivity;

public class FullScreenDialogNoOpListener implements DialogInterface.OnClickListener {
    public FullScreenDialogNoOpListener(FullScreenImageActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
