// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the load options type.
package app.ads;

public class AdLoadOptions {
}
