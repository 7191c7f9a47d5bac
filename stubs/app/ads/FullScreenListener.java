// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the full-screen listener type.
package app.ads;

public interface FullScreenListener {
}
