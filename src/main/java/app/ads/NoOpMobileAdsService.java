/*
 * MobileAdsService that AdTypeLoader and SearchAdLoader return from createDefault: it keeps the
 * listener from setCallbacks, fails each loadAdRequest with a logged error and a queued
 * FallbackOutcomeTask, ignores the setters and lifecycle calls, and returns null from each getter.
 */
package app.ads;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.internal.ads.AdsHandlers;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.FallbackOutcomeTask;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NoOpMobileAdsService extends AbstractMobileAdsService {
    /**
     * Holds the last listener passed to setCallbacks; null until then.
     */
    public AdListener listener;

    @Override
    public final void setCallbacks(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public final void setAdRequestListener(AdRequestParcel adRequestParcel) {
    }

    @Override
    public final boolean loadAdRequest(AdRequest adRequest) {
        AdsLog.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The task is queued with post, so it runs after this method has already returned false,
        // and it receives this instance rather than the listener.
        AdsHandlers.main.post(new FallbackOutcomeTask(this));
        return false;
    }

    @Override
    public final void setFullScreenListener(FullScreenListener FullScreenListener) {
    }

    @Override
    public final void setAdSize(AdSizeHolder adSizeHolder) {
    }

    @Override
    public final void setRewardListener(RewardListener rewardedVideoAdListener) {
    }

    @Override
    public final void setVideoListener(VideoListener videoListener) {
    }

    @Override
    public final void setMuted(boolean muted) {
    }

    @Override
    public final void setImmersiveMode(boolean enabled) {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final void setDebugListener(DebugListener onAdInspectorClosedListener) {
    }

    @Override
    public final void attachView(IObjectWrapper wrapper) {
    }

    @Override
    public final void resumeAds() {
    }

    @Override
    public final void pauseAds() {
    }

    @Override
    public final void setParcelableSize(AdSizeParcel adSizeParcel) {
    }

    /**
     * Callers get null from this and every other getter here, so they must check before use.
     */
    @Override
    public final VideoController getVideoController() {
        return null;
    }

    @Override
    public final AdSizeHolder getAdSizeInfo() {
        return null;
    }

    @Override
    public final MediationAdapter getMediationAdapter() {
        return null;
    }

    /**
     * Unlike loadAdRequest, this logs nothing and queues no task.
     */
    @Override
    public final void loadAdWithOptions(AdRequest adRequest, AdLoadOptions adLoadOptions) {
    }

    @Override
    public final IObjectWrapper getAdContainer() {
        return null;
    }

    @Override
    public final void setPaidEventListener(OnPaidEventListener onPaidEventListener) {
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }
}
