// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the error log.
package na;

import android.util.Log;

public final class g5_2 {
    public static void c(String message) {
        Log.e("Ads", message);
    }
}
