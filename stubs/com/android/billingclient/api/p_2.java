// Stand-in for an AdMob SDK internal (play-services-ads, not served) that R8 placed under the billing client's package:
// the task the no-op ad services post. Nothing listens here, so it does nothing.
package com.android.billingclient.api;

import app.ads.NoOpMobileAdsService;
import app.ads.NoOpSettingsManager;

public final class p_2 implements Runnable {
    public p_2(NoOpMobileAdsService owner) {
    }

    public p_2(NoOpSettingsManager owner) {
    }

    @Override
    public void run() {
    }
}
