// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: there is no ad service here, so a fallback is only logged.
package app.ads;

import android.content.Context;
import android.util.Log;

public class AdSdkContext {
    public Object serviceFactory = new AdServiceFactory();

    public static void reportFallback(Context context, String adType) {
        Log.i("Ads", "No ad service for " + adType);
    }
}
