// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: a value AbstractAdListener takes.
package com.google.android.gms.internal.ads;

public class DelegateValue {
}
