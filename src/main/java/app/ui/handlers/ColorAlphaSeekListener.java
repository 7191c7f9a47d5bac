/*
 * Turns an opacity seek bar into an alpha for the currently selected palette colour. It stores the
 * bar ratio on the palette entry and asks the GL filter surface to redraw that colour with the
 * derived opacity.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.example.photogallery.photoeditor.activities.EditImageActivity;
import drawing.BrushDrawingController;
import glview.FilterSurfaceView;
import glview.GLRenderEvent;
import palette.ColorPalette;

import java.util.Objects;

public class ColorAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public ColorAlphaSeekListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ColorPalette colorPalette = activity.colorPalette;
        ColorPalette.ColorEntry entry = colorPalette.entries.get(colorPalette.selectedIndex);
        BrushDrawingController brushController = activity.brushDrawingController;

        // Progress as a fraction of the bar maximum; 50 of 100 gives 0.5.
        float alphaRatio = (float) progress / seekBar.getMax();

        Objects.requireNonNull(entry);
        float finalOpacity = 0.0f;
        // Without a brush controller nothing is stored or drawn, not even entry.alpha.
        if (brushController != null) {
            entry.alpha = alphaRatio;
            // Interpolates from min to mid over the first half and from mid to max over the second
            if (alphaRatio <= 0.0f) {
                finalOpacity = entry.minAlpha;
            } else if (alphaRatio >= 1.0f) {
                finalOpacity = entry.maxAlpha;
            } else if (alphaRatio <= 0.5f) {
                float minA = entry.minAlpha;
                finalOpacity = minA + (entry.midAlpha - minA) * alphaRatio * 2.0f;
            } else {
                // The same entry at a ratio of 0.75 gives 1.0 + 0.25 × (0.6 − 1.0) × 2 = 0.8. Both
                // halves meet at midAlpha when the ratio is 0.5.
                finalOpacity = entry.maxAlpha + (1.0f - alphaRatio) * (entry.midAlpha - entry.maxAlpha) * 2.0f;
            }
            int color = entry.color;
            FilterSurfaceView glSurfaceView = brushController.glSurfaceView;
            // Nothing is rendered until the surface has a renderer.
            if (glSurfaceView.renderer != null) {
                glSurfaceView.alpha = finalOpacity;
                // alpha is already set before this check. Under the surface lock, a render event
                // is queued only while pendingEvents is positive, and each queued event uses one,
                // so other moves update alpha without a redraw.
                synchronized (glSurfaceView.lock) {
                    if (glSurfaceView.pendingEvents <= 0) {
                        return;
                    }
                    glSurfaceView.pendingEvents--;
                }
                // The event runs on the GL thread with the entry's colour.
                glSurfaceView.queueEvent(new GLRenderEvent(glSurfaceView, color, true));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
