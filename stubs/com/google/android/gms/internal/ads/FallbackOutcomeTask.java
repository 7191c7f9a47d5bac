// Stand-in for an AdMob SDK internal (play-services-ads, not served): the task the no-op ad services post to tell
// their listener the outcome. Nothing listens here, so it does nothing.
package com.google.android.gms.internal.ads;

import app.ads.NoOpMobileAdsService;
import app.ads.NoOpSettingsManager;

public final class FallbackOutcomeTask implements Runnable {
    public FallbackOutcomeTask(NoOpMobileAdsService owner) {
    }

    public FallbackOutcomeTask(NoOpSettingsManager owner) {
    }

    @Override
    public void run() {
    }
}
