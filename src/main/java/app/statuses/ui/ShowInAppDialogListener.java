/*
 * Click handler that creates a new SubscriptionDialogFragment on each click and shows it through
 * the ChooseWhatsapp screen's fragment manager under the tag "InAppDialogFragment".
 */
package app.statuses.ui;

import android.view.View;

import com.example.photogallery.videostatus.ui.whatsapp.ChooseWhatsapp;

import app.adapter.SubscriptionDialogFragment;

public class ShowInAppDialogListener implements View.OnClickListener {
    public final ChooseWhatsapp chooser;

    public ShowInAppDialogListener(ChooseWhatsapp chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        new SubscriptionDialogFragment().show(chooser.getSupportFragmentManager(), "InAppDialogFragment");
    }
}
