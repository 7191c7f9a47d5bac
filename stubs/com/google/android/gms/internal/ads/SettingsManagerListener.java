// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads passes along: what the settings manager reports to.
package com.google.android.gms.internal.ads;

public class SettingsManagerListener {
}
