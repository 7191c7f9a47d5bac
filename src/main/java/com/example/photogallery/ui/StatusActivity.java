/*
 * Status hub with back, my-status, video-status and remove-ads buttons, wired to
 * StatusClickListener with indices 0 to 3. PhotoApp.adsEnabled decides whether the remove-ads area
 * and the animated upgrade image are shown. A large native ad is loaded into the container at the
 * bottom of onCreate.
 */
package com.example.photogallery.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.Objects;

import app.adapter.AdManager;

import app.listeners.StatusClickListener;

import com.google.gson.Gson;

public final class StatusActivity extends AppCompatActivity {

    public CardView backButton,videoStatusButton, myStatusButton;
    public RelativeLayout removeAdsLayout, nativeAdContainer;
    public ImageView upgradeImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        getSharedPreferences("gallery", MODE_PRIVATE).edit();
        new Gson();

        this.backButton = findViewById(R.id.btnBack);

        this.removeAdsLayout = this.findViewById(R.id.removeAds);

        this.nativeAdContainer = this.findViewById(R.id.relativeLayout3);

        this.videoStatusButton = this.findViewById(R.id.btnVideoStatus);

        this.myStatusButton = this.findViewById(R.id.btnMyStatus);

        this.upgradeImage = this.findViewById(R.id.imgUpgrade);


        this.backButton.setOnClickListener( new StatusClickListener(this, 0));

        this.myStatusButton.setOnClickListener( new StatusClickListener(this, 1));

        this.videoStatusButton.setOnClickListener(new StatusClickListener(this, 2));
        // With ads disabled the remove-ads area is hidden; it still gets a click listener below,
        // but a GONE view cannot be tapped.
        if (!PhotoApp.adsEnabled) {
            this.removeAdsLayout.setVisibility(View.GONE);
        }

        if (PhotoApp.adsEnabled) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation);
            // setFillAfter keeps the animation's last frame on screen after it ends.
            animation.setFillAfter(true);
            this.upgradeImage.startAnimation(animation);
        } else {
            this.upgradeImage.setVisibility(View.GONE);
        }

        this.removeAdsLayout.setOnClickListener(new StatusClickListener(this, 3));
        AdManager adManager = AdManager.init(this);
        // Throws NullPointerException before loadNativeAd if init returned null.
        Objects.requireNonNull(adManager);
        TemplateView myTemplate = findViewById(R.id.template);
        NativeAdLayout nativeAd = findViewById(R.id.fb_native_container);

        adManager.loadNativeAd(myTemplate, nativeAd, R.layout.native_large_start, this.nativeAdContainer);
    }
}
