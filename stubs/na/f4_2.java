// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the offline utils creator.
package na;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface f4_2 {
    c4_2 H(IObjectWrapper context, o2_2 options, int version) throws RemoteException;
}
