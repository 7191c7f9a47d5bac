/*
 * Reacts to full-screen ad events through static flags on OpenManager. Showing an ad sets
 * adsDisabled, and dismissing it drops the held ad, clears adsDisabled and asks the manager to
 * prepare ads again.
 */
package app.adapter;

import com.example.photogallery.ads.OpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenCallback extends FullScreenContentCallback {
    public final OpenManager manager;

    public AppOpenCallback(OpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        this.manager.appOpenAd = null;
        OpenManager.adsDisabled = false;
        manager.prepareAds();
        // Both load-on-start flags are cleared together, so this branch runs on only one
        // dismissal.
        if (OpenManager.loadOnStartEnabled) {
            OpenManager.appOpenEnabled = false;
            OpenManager.loadOnStartEnabled = false;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        OpenManager.adsDisabled = true;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
