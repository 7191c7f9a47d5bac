// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: the options the ad manager creators take.
package com.google.android.gms.internal.ads;

public class AdOptions {
}
