// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the ad callbacks base.
package app.ads;

import com.google.android.gms.internal.ads.AdLoadArgs;
import com.google.android.gms.internal.ads.AdLoadData;
import com.google.android.gms.internal.ads.ReadyCallback;
import com.google.android.gms.internal.ads.RequestEvent;

public abstract class AbstractAdCallbacks {
    public abstract AdServiceHandler createNativeCallbacks();

    public abstract void setListener(AdListener listener);

    public abstract void onAdLoaded(String s, AdLoadArgs args, AdLoadData data);

    public abstract void onReady(ReadyCallback readyCallback);

    public abstract void onRequestEvent(RequestEvent event);
}
