/*
 * Produces an ad manager for one of three ad types by three routes: loadWithFactory asks an
 * AdLoaderFactory for a type-specific manager built from a wrapped context, loadDirect asks the
 * AdSdkContext's service factory with a numeric type code, and createDefault returns a
 * NoOpMobileAdsService after reporting a fallback label. All routes read the same final fields,
 * set once in the constructor, and each picks its branch from adType alone.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;

/**
 * adType picks the ad type: 0 banner, 1 app open, any other value interstitial. All three
 * methods switch on it the same way.
 */
public final class AdTypeLoader extends AdCreatorTask {
    public final int adType;
    /**
     * Wrapped with ObjectWrapper for factory calls but passed as is to createAdManager and
     * reportFallback.
     */
    public final Context context;
    public final AdapterCreator adapterCreator;
    /**
     * Only loadDirect uses this, through its serviceFactory field.
     */
    public final AdSdkContext factory;
    public final AdSizeHolder adSize;
    public final String adUnitId;

    /**
     * Every constructor branch assigns the same fields; only adType differs.
     */
    public AdTypeLoader(AdSdkContext adSdkContext, Context context, AdSizeHolder adSizeHolder, String adUnitId, AdapterCreator adapterCreator, int adType) {
        this.adType = adType;
        switch (adType) {
            case 1:
                this.factory = adSdkContext;
                this.context = context;
                this.adSize = adSizeHolder;
                this.adUnitId = adUnitId;
                this.adapterCreator = adapterCreator;
                return;
            case 2:
                this.factory = adSdkContext;
                this.context = context;
                this.adSize = adSizeHolder;
                this.adUnitId = adUnitId;
                this.adapterCreator = adapterCreator;
                return;
            default:
                this.factory = adSdkContext;
                this.context = context;
                this.adSize = adSizeHolder;
                this.adUnitId = adUnitId;
                this.adapterCreator = adapterCreator;
                return;
        }
    }

    /**
     * Each branch reports a label before returning, e.g. adType 1 reports "app_open", then returns
     * a new NoOpMobileAdsService whose loadAdRequest returns false.
     */
    @Override
    public final Object createDefault() {
        switch (this.adType) {
            case 0:
                AdSdkContext.reportFallback(this.context, "banner");
                return new NoOpMobileAdsService();
            case 1:
                AdSdkContext.reportFallback(this.context, "app_open");
                return new NoOpMobileAdsService();
            default:
                AdSdkContext.reportFallback(this.context, "interstitial");
                return new NoOpMobileAdsService();
        }
    }

    /**
     * The factory methods take an IObjectWrapper, so the context is wrapped first and 232400000 is
     * passed as the last argument; e.g. adType 7 falls to default and calls
     * createInterstitialAdManager.
     */
    @Override
    public final Object loadWithFactory(AdLoaderFactory adLoaderFactory) {
        switch (this.adType) {
            case 0:
                Context context = this.context;
                return adLoaderFactory.createBannerAdManager(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, this.adapterCreator, 232400000);
            case 1:
                Context context2 = this.context;
                return adLoaderFactory.createAppOpenAdManager(ObjectWrapper.wrap(context2), this.adSize, this.adUnitId, this.adapterCreator, 232400000);
            default:
                Context context3 = this.context;
                return adLoaderFactory.createInterstitialAdManager(ObjectWrapper.wrap(context3), this.adSize, this.adUnitId, this.adapterCreator, 232400000);
        }
    }

    /**
     * Requires factory.serviceFactory to be an AdServiceFactory, otherwise the cast throws
     * ClassCastException; the adapter creator is forwarded unchanged together with the remote type
     * code.
     */
    @Override
    public final Object loadDirect() {
        // ad type codes: 1 banner, 4 app open, 2 interstitial
        switch (this.adType) {
            case 0:
                // adType and the remote ad type code are different numberings. 0 becomes 1, 1 becomes
                // 4, and any other value becomes 2.
                return ((AdServiceFactory) this.factory.serviceFactory).createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 1);
            case 1:
                return ((AdServiceFactory) this.factory.serviceFactory).createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 4);
            default:
                return ((AdServiceFactory) this.factory.serviceFactory).createAdManager(this.context, this.adSize, this.adUnitId, this.adapterCreator, 2);
        }
    }
}
