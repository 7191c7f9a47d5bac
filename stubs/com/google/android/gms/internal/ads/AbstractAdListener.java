// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the base of NoOpAdListener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class AbstractAdListener {
    public abstract void A0(IObjectWrapper wrapper);

    public abstract void M0(String str, IObjectWrapper wrapper);

    public abstract void Q0(IObjectWrapper wrapper, int i);

    public abstract void U0(IObjectWrapper wrapper);

    public abstract void d0(DelegateValue value);

    public abstract IObjectWrapper p0(String str);

    public abstract void s0(IObjectWrapper wrapper);

    public abstract void w1(IObjectWrapper wrapper);
}
