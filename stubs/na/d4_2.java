// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the offline utils creator proxy;
// no ad service is bound here, so it creates nothing.
package na;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public class d4_2 implements f4_2 {
    public d4_2(IBinder binder) {
    }

    @Override
    public c4_2 H(IObjectWrapper context, o2_2 options, int version) {
        return null;
    }
}
