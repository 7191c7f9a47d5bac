/*
 * Feeds a seek bar into the photo editor view's filter intensity.
 */
package app.ui.handlers;

import android.widget.SeekBar;

import com.example.photogallery.photoeditor.activities.EditImageActivity;

public class FilterIntensitySeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public FilterIntensitySeekListener(EditImageActivity act) {
        activity=act;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 100, so a bar with maximum 100 spans 0.0 to 1.0; progress 35
        // gives 0.35.
        activity.photoEditorView.setFilterIntensity(progress / 100.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
