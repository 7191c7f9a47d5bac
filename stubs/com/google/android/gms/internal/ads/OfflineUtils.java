// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: the offline utils the creator returns.
package com.google.android.gms.internal.ads;

public class OfflineUtils {
}
