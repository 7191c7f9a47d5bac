/*
 * Stateless dialog button handler that cancels the dialog it was clicked in, so one shared
 * INSTANCE can serve many dialogs.
 */
package app.statuses.ui;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public static final DialogCancelListener INSTANCE = new DialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
