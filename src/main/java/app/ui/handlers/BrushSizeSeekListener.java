/*
 * Applies a brush-size seek bar to the editor's brush drawing view live, while the bar moves.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import drawing.BrushDrawingController;
import drawing.BrushDrawingView;

public class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushSizeSeekListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushDrawingController controller=activity.brushDrawingController;
        // The offset of 10 makes progress 0 still give a brush of size 10; progress 40 gives 50.
        float size=progress+10;
        BrushDrawingView drawingView=controller.brushDrawingView;
        // No size is applied while the controller has no drawing view.
        if(drawingView!=null){
            drawingView.setBrushSize(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
