/*
 * Lets the user choose which messaging app's statuses to browse. selectApp opens WhatsappActivity
 * with the chosen "type" extra. The three choose listeners and the back listener are each given
 * this activity. The remove-ads button is hidden when ads are off.
 */
package com.example.photogallery.videostatus.ui.whatsapp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;

import app.statuses.ui.BusinessChooseListener;
import app.statuses.ui.ChooseBackListener;
import app.statuses.ui.GbChooseListener;
import app.statuses.ui.ShowInAppDialogListener;
import app.statuses.ui.WhatsappChooseListener;

/** Status saver: pick WhatsApp, WhatsApp Business or GB WhatsApp. */
public class ChooseWhatsapp extends AppCompatActivity {

    /**
     * It is static and takes the activity, so listeners holding only a reference can call it. The
     * type is passed on unchanged, and WhatsappActivity falls back to "whatsapp" when it is null.
     */
    public static void selectApp(ChooseWhatsapp chooser, String type) {
        chooser.startActivity(new Intent(chooser, WhatsappActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_whatsapp);
        findViewById(R.id.btnWhatsapp).setOnClickListener(new WhatsappChooseListener(this));
        findViewById(R.id.btnBusiness).setOnClickListener(new BusinessChooseListener(this));
        findViewById(R.id.btnGb).setOnClickListener(new GbChooseListener(this));
        findViewById(R.id.back).setOnClickListener(new ChooseBackListener(this));
        findViewById(R.id.removeAds).setOnClickListener(new ShowInAppDialogListener(this));
        // PhotoApp.adsEnabled is read only here at creation. The button keeps its listener even
        // when hidden.
        if (!PhotoApp.adsEnabled) {
            findViewById(R.id.removeAds).setVisibility(android.view.View.GONE);
        }
    }
}
