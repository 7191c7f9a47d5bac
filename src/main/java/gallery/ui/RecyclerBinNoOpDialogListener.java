package gallery.ui;

import android.content.DialogInterface;

import com.example.photogallery.ui.recyclebin.RecyclerBinActivity;

// A simple class that does nothing when a button in a dialog is clicked.
public class RecyclerBinNoOpDialogListener implements DialogInterface.OnClickListener {

    // The activity argument is not used.
    public RecyclerBinNoOpDialogListener(RecyclerBinActivity activity) {
    }

    // Method called when a button in the dialog is clicked.
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action is taken here, as this listener is Null Operation (NoOp)
    }
}
