/*
 * Receives the text dialog's results for the puzzle screen. Added text becomes a TextSticker on
 * the puzzle view. When the puzzle view holds no stickers, the activity is left through its back
 * handling.
 */
package app.ui.handlers;

import com.example.photogallery.photoeditor.activities.PuzzleViewActivity;
import stickers.TextSticker;
import texteditor.TextDialogFragment;
import texteditor.TextStickerData;

public class PuzzleStickerDialogListener implements TextDialogFragment.DismissListener {
    public final PuzzleViewActivity activity;

    public PuzzleStickerDialogListener(PuzzleViewActivity act) {
        activity=act;
    }

    @Override
    public void onTextAdded(TextStickerData stickerData) {
        // The sticker is built with the application context rather than the activity.
        TextSticker textSticker=new TextSticker(activity.getApplicationContext(),stickerData);
        activity.puzzleView.addSticker(textSticker);
    }

    @Override
    public void onNoStickersLeft() {
        if(activity.puzzleView.getStickers().isEmpty()){
            activity.onBackPressed();
        }
    }
}
