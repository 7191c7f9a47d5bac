/*
 * Holds at most one app-open ad and its load state. loadAd starts an asynchronous request unless
 * one is already in flight or a fresh ad is held, and the load callback stores the ad and its load
 * time. InterstitialCallback clears the ad after use so that the next loadAd goes ahead.
 */
package app.adapter;

import android.content.Context;

import com.example.photogallery.PhotoApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.common.internal.Preconditions;

import java.util.Date;

import prefs.PreferenceStore;

public class InterstitialLoader {

    public AppOpenAd appOpenAd = null;

    public boolean loading = false;

    public boolean showing = false;

    public long loadedAtMillis = 0L;

    public PreferenceStore preferenceStore;

    public InterstitialLoader(PhotoApp app) {
        this.preferenceStore = new PreferenceStore(app);
    }


    public final boolean isAdFresh() {
        if (appOpenAd == null) {
            return false;
        }

        long elapsed = new Date().getTime() - loadedAtMillis;

        // Four hours in milliseconds: 4 × 3600 × 1000 = 14,400,000. An ad loaded three hours ago
        // has 10,800,000 ms elapsed and still counts as fresh.
        long maxAge = 4L * 3600L * 1000L;

        return elapsed < maxAge;
    }


    public void loadAd(Context context) {
        if (loading || isAdFresh()) return;

        // Set before the request so that a second call made before either callback runs returns
        // early; both callbacks reset it.
        loading = true;

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();

        final String adUnitId = preferenceStore.getAdUnitId();

        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loading = false;
                loadedAtMillis = new Date().getTime();
            }
        };


        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        // checkMainThread throws when called off the main UI thread, and AppOpenAd.load must run
        // on that thread.
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        AppOpenAd.load(context, adUnitId, request, loadCallback);
    }

}
