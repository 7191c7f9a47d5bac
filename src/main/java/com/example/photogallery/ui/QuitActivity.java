/*
 * Exit screen with a native ad, a rating bar and cancel and exit buttons, each handled by a
 * listener that receives this activity. Back shows an interstitial ad and returns to
 * DashboardActivity. buildStoreIntent builds the intent for this app's store page.
 */
package com.example.photogallery.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.Arrays;

import app.adapter.AdManager;
import app.adapter.InterstitialAds;

import app.listeners.QuitClickListener;
import app.listeners.QuitRatingListener;

public final class QuitActivity extends AppCompatActivity {

    public RatingBar ratingBar;

    public TextView cancelView;

    public RelativeLayout topLayout;

    public TextView exitView;

    /**
     * Back does not return to the previous screen: it calls InterstitialAds.show(), then starts
     * DashboardActivity and closes this one.
     */
    @Override
    public void onBackPressed() {
        InterstitialAds.show();
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quit);
        this.topLayout = this.findViewById(R.id.rl_top);
        this.ratingBar = this.findViewById(R.id.rating_bar);
        this.cancelView = this.findViewById(R.id.cancel);
        this.exitView = this.findViewById(R.id.exit);


        AdManager adManager = AdManager.init(this);

        TemplateView myTemplate = findViewById(R.id.my_template);
        NativeAdLayout nativeAd = findViewById(R.id.fnNativeAd);


        adManager.loadNativeAd(myTemplate, nativeAd, R.layout.native_large_start, topLayout);


        this.ratingBar.setOnRatingBarChangeListener( new QuitRatingListener(this));
        // QuitClickListener gets 0 for cancel and 1 for exit.
        this.cancelView.setOnClickListener( new QuitClickListener(this, 0));
        this.exitView.setOnClickListener( new QuitClickListener(this, 1));
    }

    // Builds a view intent for the store page of this app
    public final  Intent buildStoreIntent(String storeUrl) {
        Object[] formatArgs = new Object[]{storeUrl, "com.example.photogallery.lyricalvideomaker"};
        String url = String.format("%s?id=%s", Arrays.copyOf(formatArgs, formatArgs.length));
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the opened page out of the history once the user leaves it;
        // MULTIPLE_TASK with NEW_DOCUMENT opens it in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        return intent;
    }

}
