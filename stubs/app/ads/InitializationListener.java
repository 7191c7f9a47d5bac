// Stand-in for the AdMob SDK's initialization listener binder: holds its initializer.
package app.ads;

public class InitializationListener {
    public final AdsInitializer initializer;

    public InitializationListener(AdsInitializer initializer) {
        this.initializer = initializer;
    }
}
