package app.adapter;

import ads.FullScreenCallback;
import adserrors.AdError;

import com.example.photogallery.ads.OpenManager;

public class AppOpenCallback extends FullScreenCallback {
    public final OpenManager manager;

    public AppOpenCallback(OpenManager manager) {
        super(0);
        this.manager = manager;
    }

    @Override
    public void onDismissed() {
        // Dismissal clears the shown ad, resets adsDisabled, prepares the next ad, and turns off
        // both load-on-start flags after their first use.
        this.manager.appOpenAd = null;
        OpenManager.adsDisabled = false;
        manager.prepareAds();
        if (OpenManager.loadOnStartEnabled) {
            OpenManager.appOpenEnabled = false;
            OpenManager.loadOnStartEnabled = false;
        }
    }

    @Override
    public void onShown() {
        OpenManager.adsDisabled = true;
    }

    @Override
    public void onShowFailed(AdError adError) {
    }
}
