/*
 * Adapter callback object that keeps the AdListener passed to setListener in a public field and
 * answers createNativeCallbacks with an AdCallbackProxy wrapping itself; the load, ready and
 * request-event callbacks ignore their arguments.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdLoadArgs;
import com.google.android.gms.internal.ads.AdLoadData;
import com.google.android.gms.internal.ads.ReadyCallback;
import com.google.android.gms.internal.ads.RequestEvent;

public final class AdCallbackStub extends AbstractAdCallbacks {
    public AdListener listener;

    @Override
    public final AdServiceHandler createNativeCallbacks() {
        // A fresh proxy is built on each call.
        return new AdCallbackProxy(this);
    }

    @Override
    public final void setListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded(String s, AdLoadArgs args, AdLoadData data) {
    }

    @Override
    public final void onReady(ReadyCallback readyCallback) {
        // nothing to do
    }

    @Override
    public final void onRequestEvent(RequestEvent event) {
        // nothing to do
    }
}
