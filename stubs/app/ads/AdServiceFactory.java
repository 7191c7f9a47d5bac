// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: every ad manager it creates loads nothing.
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;

import android.content.Context;

public class AdServiceFactory {
    public Object createAdManager(Context context, AdSizeHolder adSize, String adUnitId, AdapterCreator adapterCreator, int adType) {
        return new NoOpMobileAdsService();
    }
}
