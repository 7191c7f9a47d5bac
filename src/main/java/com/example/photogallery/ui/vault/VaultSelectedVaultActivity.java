/*
 * Vault menu screen that binds its photo, video, audio, back and upgrade controls, shows a native
 * ad through the shared AdManager, and adjusts the upgrade and remove-ads views from
 * PhotoApp.adsEnabled. Every control gets a VaultClickListener built with this activity and a
 * distinct number from 0 to 4, so the listener can tell the taps apart. Back presses go to
 * InterstitialAds and the AdManager instead of the default handling.
 */
package com.example.photogallery.ui.vault;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.adapter.AdManager;
import app.adapter.InterstitialAds;
import app.vault.VaultClickListener;

import com.aleezy.photogallery.lyricalvideomaker.R;
import com.example.photogallery.PhotoApp;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import kotlin.jvm.internal.Intrinsics;

public final class VaultSelectedVaultActivity
        extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public CardView photosButton;
    public CardView videosButton;
    public CardView audiosButton;
    public CardView backButton;
    public com.google.android.ads.nativetemplates.TemplateView templateView;

    public RelativeLayout removeAdsLayout;
    public RelativeLayout adContainer;
    public Context context;
    public NativeAdLayout facebookAdLayout;
    public AdManager adManager;
    public ImageView upgradeImage;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vault_selected_vault);
        // Stored before AdManager.getInstance below, which receives this context.
        context = this;

        // Each lookup is checked with Intrinsics, which throws a NullPointerException naming the
        // lookup if the layout lacks that id, before the cast to the field's type.
        View findViewById = this.findViewById(R.id.btnPhotos);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btnPhotos)");
        photosButton = (CardView) findViewById;

        findViewById = this.findViewById(R.id.relativeLayout4);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.relativeLayout4)");
        adContainer = (RelativeLayout) findViewById;

        findViewById = this.findViewById(R.id.btnVideos);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btnVideos)");
        videosButton = (CardView) findViewById;

        findViewById = this.findViewById(R.id.btnAudios);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btnAudios)");
        audiosButton = (CardView) findViewById;
        findViewById = this.findViewById(R.id.btnBack);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.btnBack)");
        backButton = (CardView) findViewById;

        findViewById = this.findViewById(R.id.removeAds);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.removeAds)");
        removeAdsLayout = (RelativeLayout) findViewById;

        findViewById = this.findViewById(R.id.template);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.template)");
        templateView = (TemplateView) findViewById;


        findViewById = this.findViewById(R.id.fb_native_container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.fb_native_container)");
        facebookAdLayout = (NativeAdLayout) findViewById;

        findViewById = this.findViewById(R.id.imgUpgrade);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.imgUpgrade)");
        upgradeImage = (ImageView) findViewById;


        // checkNotNull throws if getInstance returns null, so the calls below always have a
        // manager.
        adManager = AdManager.getInstance(context);
        Intrinsics.checkNotNull(adManager);
        // Each field is copied into a local; if it is null, Intrinsics throws
        // UninitializedPropertyAccessException with the quoted name, so showNativeAd never
        // receives a null view.
        TemplateView template = templateView;
        if (template == null) {
            Intrinsics.throwUninitializedPropertyAccessException("template");
            throw null;
        }
        NativeAdLayout facebookLayout = facebookAdLayout;
        if (facebookLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fb_native_container");
            throw null;
        }
        RelativeLayout adLayout = adContainer;
        if (adLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("relativeLayout4");
            throw null;
        }

        // Hands over both the template view and the Facebook container together with the
        // native_large_start layout and the surrounding container, so AdManager chooses where the
        // ad appears.
        adManager.showNativeAd(
                template,
                facebookLayout,
                R.layout.native_large_start,
                adLayout
        );
        Intrinsics.checkNotNull(adManager);
        // The ad load is requested only after the native ad call above has been made.
        adManager.loadAds();

        // With ads off, the remove-ads view becomes INVISIBLE rather than GONE, so it still holds
        // its place in the layout.
        if (!PhotoApp.adsEnabled) {
            RelativeLayout removeAds = removeAdsLayout;
            if (removeAds == null) {
                Intrinsics.throwUninitializedPropertyAccessException("removeAds");
                throw null;
            }
            removeAds.setVisibility(View.INVISIBLE);
        }

        // With ads on, the upgrade image runs upgrade_animation, and setFillAfter keeps the final
        // frame after it ends; with ads off the image is GONE and takes no space.
        if (PhotoApp.adsEnabled) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.upgrade_animation);
            animation.setFillAfter(true);
            ImageView upgrade = upgradeImage;
            if (upgrade == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgUpgrade");
                throw null;
            }
            upgrade.startAnimation(animation);
        } else {
            ImageView upgrade = upgradeImage;
            if (upgrade == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imgUpgrade");
                throw null;
            }
            upgrade.setVisibility(View.GONE);
        }

        // The click listener is attached whether the image is visible or GONE.
        ImageView upgradeClickable = upgradeImage;
        if (upgradeClickable == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imgUpgrade");
            throw null;
        }

        // Code 0 marks the upgrade image; photos, videos, audios and back use 1 to 4 below.
        upgradeClickable.setOnClickListener(new VaultClickListener(this,0));


        // CardView extends FrameLayout, so each button field can be held as a FrameLayout to
        // attach its listener.
        FrameLayout photosLayout = photosButton;
        if (photosLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnPhotos");
            throw null;
        }

        photosLayout.setOnClickListener(new VaultClickListener(this,1));

        FrameLayout videosLayout = videosButton;
        if (videosLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnVideos");
            throw null;
        }

        videosLayout.setOnClickListener(new VaultClickListener(this,2));

        FrameLayout audiosLayout = audiosButton;
        if (audiosLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnAudios");
            throw null;
        }

        audiosLayout.setOnClickListener(new VaultClickListener(this,3));

        FrameLayout backLayout = backButton;
        if (backLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBack");
            throw null;
        }

        backLayout.setOnClickListener(new VaultClickListener(this,4));
    }

    /**
     * Only VISIBLE switches to INVISIBLE; both INVISIBLE and GONE switch to VISIBLE, so a view
     * that starts GONE becomes VISIBLE after one call, and a second call leaves it INVISIBLE
     * instead of GONE.
     */
    public final void showHide(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * super.onBackPressed is not called, so the default back handling does not run here; whether
     * the screen closes depends on showOnBack and handleBackPressed.
     */
    @Override
    public void onBackPressed() {
        InterstitialAds.showOnBack();
        // The field is null until onCreate sets it, hence the check before the call.
        AdManager adManager = this.adManager;
        if (adManager != null) {
            adManager.handleBackPressed();
        }
    }


}
