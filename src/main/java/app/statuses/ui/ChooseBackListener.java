/*
 * Click handler that forwards every click to the stored ChooseWhatsapp screen's onBackPressed, so
 * a view behaves like the system back button.
 */
package app.statuses.ui;

import android.view.View;

import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

public class ChooseBackListener implements View.OnClickListener {
    public final ChooseWhatsapp chooser;

    public ChooseBackListener(ChooseWhatsapp chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        chooser.onBackPressed();
    }
}
