// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the ad manager base; nothing remote stands behind it.
package app.ads;

import android.os.IBinder;

public abstract class AbstractMobileAdsService implements MobileAdsService {
    @Override
    public IBinder asBinder() {
        return null;
    }
}
