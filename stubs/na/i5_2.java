// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the module loading failure.
package na;

public class i5_2 extends Exception {
    public i5_2(Exception cause) {
        super(cause);
    }
}
