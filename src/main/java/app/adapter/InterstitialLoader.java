package app.adapter;

import ads.AdRequest;
import ads.LoadError;

import android.content.Context;

import com.example.photogallery.PhotoApp;
import com.google.android.gms.common.internal.Preconditions;

import interstitial.InterstitialAd;

import java.util.Date;

import prefs.PreferenceStore;

public class InterstitialLoader {

    public InterstitialAd interstitialAd = null;

    public boolean loading = false;

    public boolean showing = false;

    public long loadedAtMillis = 0L;

    public PreferenceStore helper;

    public InterstitialLoader(PhotoApp app) {
        this.helper = new PreferenceStore(app);
    }


    public final boolean isAdFresh() {
        if (interstitialAd == null) {
            return false;
        }

        long elapsed = new Date().getTime() - loadedAtMillis;

        long maxAge = 4L * 3600L * 1000L;

        return elapsed < maxAge;
    }


    public void loadAd(Context context) {
        if (loading || isAdFresh()) return;

        loading = true;

        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = new AdRequest(builder);

        final String adUnitId = helper.getAdUnitId();

        InterstitialAd.LoadCallback loadCallback = new InterstitialAd.LoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadError error) {
                loading = false;
                String msg = (String) error.message;
            }

            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd = (InterstitialAd) ad;
                loading = false;
                loadedAtMillis = new Date().getTime();
            }
        };


        InterstitialAd.LoadCallback delegate = loadCallback;

        Context ctx = context;
        Preconditions.checkNotNull(ctx, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

        InterstitialAd.load(ctx, adUnitId, request, delegate);
    }

}
