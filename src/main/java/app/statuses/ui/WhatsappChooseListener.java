/*
 * Click handler that passes its ChooseWhatsapp screen and the tag "whatsapp" to
 * ChooseWhatsapp.selectApp, so one view selects that app.
 */
package app.statuses.ui;

import android.view.View;

import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

public class WhatsappChooseListener implements View.OnClickListener {
    public final ChooseWhatsapp chooser;

    public WhatsappChooseListener(ChooseWhatsapp chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        ChooseWhatsapp.selectApp(chooser, "whatsapp");
    }
}
