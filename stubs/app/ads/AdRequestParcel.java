// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the parcelled request type.
package app.ads;

public class AdRequestParcel {
}
