package app.adapter;

import ads.FullScreenCallback;

import adserrors.AdError;

import android.app.Activity;

import com.example.photogallery.PhotoApp;

import java.util.Objects;

public class InterstitialCallback extends FullScreenCallback {


    public final InterstitialLoader loader;
    public final PhotoApp.AppMarker callback;
    public final Activity activity;

    public InterstitialCallback(InterstitialLoader loader, PhotoApp.AppMarker callback, Activity activity) {
        super(0);
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        loader.interstitialAd = null;
        loader.showing = false;

        Objects.requireNonNull(callback);
        loader.loadAd(activity);
    }

    @Override
    public void onShowFailed(AdError loadAdError) {
        loader.interstitialAd = null;
        loader.showing = false;

        String errorMsg = (String) loadAdError.message;

        Objects.requireNonNull(callback);
        loader.loadAd(activity);
    }

    @Override
    public void onShown() {
    }
}
