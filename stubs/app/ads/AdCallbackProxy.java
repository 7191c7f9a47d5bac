// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: native callbacks over an AdCallbackStub.
package app.ads;

public class AdCallbackProxy extends AdServiceHandler {
    public AdCallbackProxy(AdCallbackStub callbacks) {
    }
}
