// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the main-thread handler.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdsHandlers {
    public static final Handler main = new Handler(Looper.getMainLooper());
}
