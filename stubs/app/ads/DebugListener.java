// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the ad inspector listener type.
package app.ads;

public interface DebugListener {
}
