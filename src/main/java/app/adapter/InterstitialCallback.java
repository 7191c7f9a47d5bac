/*
 * Full-screen ad callback that resets its InterstitialLoader once the ad is closed or fails to
 * show, then starts loading the next ad for the same activity; a successful show needs no work.
 */
package app.adapter;

import android.app.Activity;

import com.example.photogallery.PhotoApp;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public class InterstitialCallback extends FullScreenContentCallback {


    public final InterstitialLoader loader;
    public final PhotoApp.AppMarker callback;
    public final Activity activity;

    public InterstitialCallback(InterstitialLoader loader, PhotoApp.AppMarker callback, Activity activity) {
        this.loader = loader;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad reference must be cleared before loadAd, because loadAd returns early while
        // isAdFresh sees a non-null ad younger than four hours.
        loader.appOpenAd = null;
        loader.showing = false;

        Objects.requireNonNull(callback);
        loader.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        loader.appOpenAd = null;
        loader.showing = false;

        Objects.requireNonNull(callback);
        loader.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
