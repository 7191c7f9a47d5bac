// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: the data of a loaded ad.
package com.google.android.gms.internal.ads;

public class AdLoadData {
}
