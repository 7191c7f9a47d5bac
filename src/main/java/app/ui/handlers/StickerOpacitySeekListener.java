/*
 * Applies an opacity seek bar to whichever sticker the photo editor view currently reports,
 * passing the raw progress as the opacity.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import stickers.Sticker;

public class StickerOpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerOpacitySeekListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The sticker is looked up on every change, so selecting another sticker retargets the
        // bar. When no sticker is current, the change is ignored.
        Sticker sticker=activity.photoEditorView.getCurrentSticker();
        if(sticker!=null){
            sticker.setOpacity(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
