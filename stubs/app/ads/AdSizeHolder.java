// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the ad size type.
package app.ads;

public class AdSizeHolder {
}
