/*
 * Click listener that dismisses the dialog it was built with. Every mode, including unknown ones,
 * takes the same dismiss path.
 */
package app.media.listeners;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }

    public DialogDismissListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
