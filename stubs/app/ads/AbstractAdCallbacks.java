// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the ad callbacks base.
package app.ads;

public abstract class AbstractAdCallbacks {
    public abstract AdServiceHandler createNativeCallbacks();

    public abstract void setListener(AdListener listener);

    public abstract void onAdLoaded(String s, na.j1_2 args, na.h1_2 data);

    public abstract void onReady(na.m1_2 readyCallback);

    public abstract void onRequestEvent(na.k0_2 event);
}
