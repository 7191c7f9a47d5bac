// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: the mediation adapter creator that the ad manager and utility creators take.
package com.google.android.gms.internal.ads;

public class AdapterCreator {
}
