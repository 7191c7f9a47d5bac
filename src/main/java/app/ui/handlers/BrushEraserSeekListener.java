/*
 * Connects an eraser-size seek bar to the editor's brush drawing view. Each progress change sets
 * the eraser size to the raw progress value. Releasing the bar asks the brush controller to update
 * its state.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import drawing.BrushDrawingController;
import drawing.BrushDrawingView;

public class BrushEraserSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public BrushEraserSeekListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BrushDrawingController controller=activity.brushDrawingController;
        float size=progress;
        BrushDrawingView drawingView=controller.brushDrawingView;
        // No size is applied while the controller has no drawing view.
        if(drawingView!=null){
            drawingView.setBrushEraserSize(size);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once per drag, after the size has settled.
        activity.brushDrawingController.updateBrushState();
    }
}
