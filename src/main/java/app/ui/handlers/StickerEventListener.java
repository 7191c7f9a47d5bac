/*
 * Reacts to sticker gestures on the photo editor. Touching a text sticker turns it red and moves
 * it into the slot of the sticker being handled, taking over that sticker's matrix and size.
 * Touching or selecting any sticker shows the opacity bar set to that sticker's opacity, while
 * removing or clearing stickers hides it. Editing a text sticker locks it and opens the text
 * dialog with its data. A listener then either replaces the last handled sticker with the new text
 * or unlocks that sticker again.
 */
package app.ui.handlers;

import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import com.example.photogallery.photoeditor.photoeditor.PhotoEditorView;
import stickers.Sticker;
import stickers.StickerView;
import stickers.TextSticker;
import texteditor.TextDialogFragment;
import texteditor.TextStickerData;

import java.util.List;

public class StickerEventListener implements StickerView.StickerListener {
    public final EditImageActivity activity;

    public StickerEventListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onStickerStart(Sticker sticker) {

    }

    @Override
    public void onStickerDrag(float x, float y) {

    }

    @Override
    public void onStickerDown(Sticker sticker) {

    }

    @Override
    public void onStickerTouched(Sticker sticker) {
        if(sticker instanceof TextSticker){
            ((TextSticker)sticker).textColor = Color.RED;
            PhotoEditorView editorView=activity.photoEditorView;
            // Falls back to the last handled sticker when none is currently being handled.
            if(editorView.handlingSticker==null)
                editorView.handlingSticker=editorView.lastHandlingSticker;
            if(editorView.handlingSticker!=null && sticker!=null) {
                Matrix m=editorView.handlingSticker.matrix;
                // Copying the matrix, width and height draws the touched sticker exactly where the
                // handled one was.
                sticker.matrix.set(m);
                Sticker current=editorView.handlingSticker;
                sticker.width=current.width;
                sticker.height=current.height;
                // Put the given sticker in the place of the one being handled
                List<Sticker> stickers=editorView.stickers;
                // current must be in the stickers list; indexOf gives −1 otherwise, and set would
                // throw.
                stickers.set(stickers.indexOf(current),sticker);
                editorView.handlingSticker=sticker;
                editorView.invalidate();
            }
            activity.photoEditorView.invalidate();
        }
        // This runs for every sticker type, so sticker must not be null here.
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.opacitySeekBar.setProgress(sticker.getOpacity());
    }

    @Override
    public void onStickerRotate(float x, float y) {

    }

    @Override
    public void onStickerUp(Sticker sticker) {

    }

    @Override
    public void onStickerRemoved(Sticker sticker) {
        // The opacity bar is hidden once the sticker is gone.
        activity.opacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {

    }

    @Override
    public void onStickerScroll(float x, float y) {

    }

    @Override
    public void onStickerClear() {
        activity.opacitySeekBar.setVisibility(View.GONE);
    }

    @Override
    public void onStickerEdit(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The sticker is marked not editable and deselected while the dialog is open.
            sticker.editable = false;
            activity.photoEditorView.setHandlingSticker(null);
            TextStickerData stickerData = ((TextSticker) sticker).textStickerData;
            TextDialogFragment dialogFragment = new TextDialogFragment();
            dialogFragment.textStickerData = stickerData;
            dialogFragment.show(activity.getSupportFragmentManager(), "TextEditorDialogFragment");
            // The activity keeps the fragment, and its dismissListener is set on it below.
            activity.textDialogFragment = dialogFragment;
            TextDialogFragment.DismissListener dismissListener = new TextDialogFragment.DismissListener() {
                @Override
                public void onNoStickersLeft() {
                    PhotoEditorView editorView = activity.photoEditorView;
                    Sticker handlingSticker = editorView.lastHandlingSticker;
                    // Unlocks the last handled sticker only if it is still locked, then redraws.
                    if (handlingSticker != null && !handlingSticker.editable) {
                        handlingSticker.editable = true;
                        editorView.invalidate();
                    }
                }

                @Override
                public void onTextAdded(TextStickerData data) {
                    // The old sticker is removed by its last handled reference before the rebuilt
                    // one is added, so an edit replaces the sticker rather than duplicating it.
                    activity.photoEditorView.getStickers().remove(activity.photoEditorView.getLastHandlingSticker());
                    TextSticker textSticker = new TextSticker(activity, data);
                    activity.photoEditorView.addSticker(textSticker);
                }
            };
            activity.textDialogFragment.dismissListener = dismissListener;
        }

    }

    @Override
    public void onStickerSelectedChanged(Sticker sticker) {
        // A change of selection shows the opacity bar at the newly selected sticker's opacity.
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.opacitySeekBar.setProgress(sticker.getOpacity());
    }
}
