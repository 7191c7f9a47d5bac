// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the mediation adapter type.
package app.ads;

public class MediationAdapter {
}
