/*
 * Click handler that passes its ChooseWhatsapp screen and the tag "Bussiness" to
 * ChooseWhatsapp.selectApp, so one view selects that app variant.
 */
package app.statuses.ui;

import android.view.View;

import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

public class BusinessChooseListener implements View.OnClickListener {
    public final ChooseWhatsapp chooser;

    public BusinessChooseListener(ChooseWhatsapp chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        ChooseWhatsapp.selectApp(chooser, "Bussiness");
    }
}
