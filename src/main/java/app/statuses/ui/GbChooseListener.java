/*
 * Click handler that passes its ChooseWhatsapp screen and the tag "GB" to
 * ChooseWhatsapp.selectApp, so one view selects that variant.
 */
package app.statuses.ui;

import android.view.View;

import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

public class GbChooseListener implements View.OnClickListener {
    public final ChooseWhatsapp chooser;

    public GbChooseListener(ChooseWhatsapp chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        ChooseWhatsapp.selectApp(chooser, "GB");
    }
}
