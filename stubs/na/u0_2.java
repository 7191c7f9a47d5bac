// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the ad listener base.
package na;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class u0_2 {
    public abstract void A0(IObjectWrapper wrapper);

    public abstract void M0(String str, IObjectWrapper wrapper);

    public abstract void Q0(IObjectWrapper wrapper, int i);

    public abstract void U0(IObjectWrapper wrapper);

    public abstract void d0(p0_2 value);

    public abstract IObjectWrapper p0(String str);

    public abstract void s0(IObjectWrapper wrapper);

    public abstract void w1(IObjectWrapper wrapper);
}
