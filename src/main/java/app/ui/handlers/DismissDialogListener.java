/*
 * Dialog button handler that only dismisses its dialog; the puzzle activity passed in is not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(PuzzleViewActivity activity){
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
