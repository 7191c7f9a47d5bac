package app.adapter;

import app.ads.AdSdkContext;
import app.ads.AdSizeHolder;
import app.ads.AdTypeLoader;
import adclient.AdsRegistry;
import adclient.ClientFlags;
import adclient.ItemVaultMediaVideoNewBinding;
import app.ads.MobileAdsService;
import adclient.RequestMarshaller;

import ads.AdRequest;
import ads.LoadError;

import adsinternal.AdExecutors;
import adsinternal.AdFeatures;
import adsinternal.AdLog;
import adsinternal.AdapterFactory;
import adsinternal.Flag;
import adsinternal.FlagRegistry;
import adsinternal.InterstitialLoadListener;

import android.content.Context;
import android.os.RemoteException;

import com.example.photogallery.PhotoApp;
import com.google.android.gms.common.internal.Preconditions;

import interstitial.InterstitialAd;
import interstitial.LoadTask;

import java.util.Date;
import java.util.Objects;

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

        FlagRegistry.initialize(ctx);

        if (((Boolean) AdFeatures.backgroundLoad.get()).booleanValue()) {
            Flag signal = FlagRegistry.backgroundLoadFlag;
            if (((Boolean) ClientFlags.current.reader.read(signal)).booleanValue()) {
                AdExecutors.background.execute(
                        new LoadTask(ctx, adUnitId, request, delegate));
                return;
            }
        }

        ItemVaultMediaVideoNewBinding adRequest = request.payload;
        AdapterFactory callback = new AdapterFactory();
        RequestMarshaller marshaller = RequestMarshaller.instance;

        try {
            AdSizeHolder adSize = new AdSizeHolder("interstitial_mb", 0, 0,
                    false, 0, 0, null, false, false, false, false, true,
                    false, false, false);

            AdSdkContext sdkContext = AdsRegistry.instance.sdkContext;
            Objects.requireNonNull(sdkContext);

            AdTypeLoader asyncLoader = new AdTypeLoader(sdkContext, ctx, adSize, adUnitId, callback, 1);
            MobileAdsService remoteAd = (MobileAdsService) asyncLoader.load(ctx, false);

            if (remoteAd != null) {
                remoteAd.setPaidEventListener(new InterstitialLoadListener(delegate, adUnitId));
                remoteAd.loadAdRequest(marshaller.marshal(ctx, adRequest));
            }
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }

}
