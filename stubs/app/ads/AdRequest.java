// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the marshalled ad request type.
package app.ads;

public class AdRequest {
}
