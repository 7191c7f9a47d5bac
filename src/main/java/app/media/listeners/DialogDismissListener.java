package app.media.listeners;

import android.app.Dialog;
import android.view.View;

import com.example.photogallery.videostatus.ui.VideoEditorActivity;
import com.example.photogallery.videostatus.ui.VideoTrimActivity;

/**
 * Every mode ends by dismissing the dialog. Modes 0 and 1 come from the editor's back-confirmation
 * dialog; 2 and any other value come from the trim screen.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Dialog dialog2 = this.dialog;
                boolean flag = VideoEditorActivity.editorFlag;
                dialog2.dismiss();
                return;
            case 1:
                Dialog dialog3 = this.dialog;
                boolean flag2 = VideoEditorActivity.editorFlag;
                dialog3.dismiss();
                return;
            case 2:
                int state = VideoTrimActivity.trimState;
                this.dialog.dismiss();
                return;
            default:
                int state2 = VideoTrimActivity.trimState;
                this.dialog.dismiss();
                return;
        }
    }

    public DialogDismissListener(Dialog dialog2, int mode) {
        this.mode = mode;
        this.dialog = dialog2;
    }
}
