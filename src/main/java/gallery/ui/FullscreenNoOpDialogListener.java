package gallery.ui;

import android.content.DialogInterface;

import com.example.photogallery.ui.recyclebin.FullscreenActivity;

// Dialog button listener that does nothing
public class FullscreenNoOpDialogListener implements DialogInterface.OnClickListener {

    // The activity argument is not used
    public FullscreenNoOpDialogListener(FullscreenActivity activity) {
    }

    /**
     * Pressing the button this listener is attached to changes no state.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op: Do nothing when the listener is triggered
    }
}
