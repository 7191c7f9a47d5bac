/*
 * Holds the brush layer and the GL view. updateBrushState puts the layer into erasing, so the next
 * stroke uses a CLEAR paint.
 */
package drawing;

import glview.FilterSurfaceView;

/** Ties the brush seek bars to the drawing layer and the GL colour preview. */
public class BrushDrawingController {
    public BrushDrawingView brushDrawingView;
    public FilterSurfaceView glSurfaceView;

    public BrushDrawingController(BrushDrawingView brushDrawingView, FilterSurfaceView glSurfaceView) {
        this.brushDrawingView = brushDrawingView;
        this.glSurfaceView = glSurfaceView;
    }

    /** After the eraser size is set, the layer erases with it. */
    public void updateBrushState() {
        // setBrushSize and setCurrentMagicBrush turn eraserMode off again.
        brushDrawingView.eraserMode = true;
    }
}
