// Stand-in for the AdMob SDK's flag registry: nothing to load here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdsFlags {
    public static final Object backgroundInitFlag = "background_init";

    public static void init(Context context) {
    }
}
