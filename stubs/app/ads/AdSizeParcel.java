// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the parcelled ad size.
package app.ads;

public class AdSizeParcel {
    public AdSizeParcel(int size) {
    }
}
