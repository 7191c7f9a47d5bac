/*
 * Produces a search ad manager three ways from the same fields: a factory call with a wrapped
 * context, a direct createAdManager call with type code 3, or a NoOpMobileAdsService after
 * reporting "search".
 */
package app.ads;

import com.google.android.gms.dynamic.ObjectWrapper;

import android.content.Context;

public final class SearchAdLoader extends AdCreatorTask {
    public final AdSdkContext factory;
    public final Context context;
    public final AdSizeHolder adSize;
    public final String adUnitId;

    public SearchAdLoader(AdSdkContext adSdkContext, Context context, AdSizeHolder adSizeHolder, String adUnitId) {
        this.factory = adSdkContext;
        this.context = context;
        this.adSize = adSizeHolder;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createDefault() {
        AdSdkContext.reportFallback(this.context, "search");
        return new NoOpMobileAdsService();
    }

    @Override
    public final Object loadWithFactory(AdLoaderFactory adLoaderFactory) {
        Context context = this.context;
        return adLoaderFactory.createSearchAdManager(ObjectWrapper.wrap(context), this.adSize, this.adUnitId, 232400000);
    }

    @Override
    public final Object loadDirect() {
        // This class holds no adapter creator, so null is passed; serviceFactory must be an
        // AdServiceFactory or the cast throws.
        return ((AdServiceFactory) this.factory.serviceFactory).createAdManager(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
