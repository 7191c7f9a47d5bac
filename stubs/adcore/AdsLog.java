// Stand-in for the AdMob SDK's logger: writes to the Android log.
package adcore;

import android.util.Log;

public final class AdsLog {
    public static void logCode(int code) {
        Log.w("Ads", "code " + code);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }
}
