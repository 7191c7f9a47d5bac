// Stand-in for the AdMob SDK's logger: writes to the Android log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class AdsLog {
    public static void logCode(int code) {
        Log.w("Ads", "code " + code);
    }

    public static void info(String message) {
        Log.i("Ads", message);
    }

    public static void error(String message) {
        Log.e("Ads", message);
    }
}
