// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the remote ad manager creator.
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface AdLoaderFactory {
    Object createBannerAdManager(IObjectWrapper context, AdSizeHolder adSize, String adUnitId, AdapterCreator adapterCreator, int version);

    Object createAppOpenAdManager(IObjectWrapper context, AdSizeHolder adSize, String adUnitId, AdapterCreator adapterCreator, int version);

    Object createInterstitialAdManager(IObjectWrapper context, AdSizeHolder adSize, String adUnitId, AdapterCreator adapterCreator, int version);

    Object createSearchAdManager(IObjectWrapper context, AdSizeHolder adSize, String adUnitId, int version);

    Object createOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version);
}
