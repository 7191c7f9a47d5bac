/*
 * Binder interface for an ad manager: it takes requests, listeners, size, mute and immersive
 * settings, exposes video, size, adapter and container objects, and has pause, resume and destroy
 * calls; NoOpMobileAdsService is one implementation.
 */
package app.ads;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IInterface;

public interface MobileAdsService extends IInterface {
    void destroy();

    void setAdRequestListener(AdRequestParcel adRequestParcel);

    void setImmersiveMode(boolean enabled);

    /**
     * NoOpMobileAdsService returns false here and also queues its fallback task.
     */
    boolean loadAdRequest(AdRequest adRequest);

    void setFullScreenListener(FullScreenListener FullScreenListener);

    void setAdSize(AdSizeHolder adSizeHolder);

    void setRewardListener(RewardListener rewardedVideoAdListener);

    void setVideoListener(VideoListener videoListener);

    void setMuted(boolean muted);

    /**
     * May return null, as NoOpMobileAdsService does for each getter.
     */
    VideoController getVideoController();

    AdSizeHolder getAdSizeInfo();

    MediationAdapter getMediationAdapter();

    void loadAdWithOptions(AdRequest adRequest, AdLoadOptions adLoadOptions);

    IObjectWrapper getAdContainer();

    void setDebugListener(DebugListener onAdInspectorClosedListener);

    void setParcelableSize(AdSizeParcel adSizeParcel);

    void setPaidEventListener(OnPaidEventListener onPaidEventListener);

    String getAdUnitId();

    void pauseAds();

    void attachView(IObjectWrapper wrapper);

    void resumeAds();

    void setCallbacks(AdListener adListener);
}
