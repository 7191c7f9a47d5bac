// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the base of the ad manager loaders.
package app.ads;

public abstract class AdCreatorTask {
    public abstract Object createDefault();

    public abstract Object loadWithFactory(AdLoaderFactory adLoaderFactory);

    public abstract Object loadDirect();
}
