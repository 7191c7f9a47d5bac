/*
 * Dialog button handler that closes the puzzle screen.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {
    public final PuzzleViewActivity activity;

    public ExitDialogListener(PuzzleViewActivity act) {
        activity=act;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Clears the activity's dialog reference before finishing, so the activity no longer holds
        // this dialog.
        activity.exitDialog =null;
        activity.finish();
    }
}
