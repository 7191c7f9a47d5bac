package app.ads;

/**
 * Keeps only the listener. Load, ready and request events are ignored, and native callbacks wrap
 * this same object.
 */
public final class AdCallbackStub extends AbstractAdCallbacks {
    public AdListener listener;

    @Override
    public final AdServiceHandler createNativeCallbacks() {
        return new AdCallbackProxy(this);
    }

    @Override
    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(String s, na.j1_2 args, na.h1_2 data) {
    }

    @Override
    public final void onReady(na.m1_2 readyCallback) {
        // nothing to do
    }

    @Override
    public final void onRequestEvent(na.k0_2 event) {
        // nothing to do
    }
}
