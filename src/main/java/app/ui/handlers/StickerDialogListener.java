/*
 * Receives the text dialog's results for the photo editor. Added text becomes a TextSticker on the
 * editor view, and the back action runs only when the editor view holds no stickers.
 */
package app.ui.handlers;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import stickers.TextSticker;
import texteditor.TextDialogFragment;
import texteditor.TextStickerData;

public class StickerDialogListener implements TextDialogFragment.DismissListener {
    public final EditImageActivity activity;

    public StickerDialogListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onTextAdded(TextStickerData stickerData) {
        // The sticker is built with the application context rather than the activity.
        TextSticker textSticker=new TextSticker(activity.getApplicationContext(),stickerData);
        activity.photoEditorView.addSticker(textSticker);
    }

    @Override
    public void onNoStickersLeft() {
        if(activity.photoEditorView.getStickers().isEmpty())
            activity.onBackPressed();
    }
}
