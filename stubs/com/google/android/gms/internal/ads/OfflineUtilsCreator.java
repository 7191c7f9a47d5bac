// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the offline utils creator.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface OfflineUtilsCreator {
    OfflineUtils newOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version) throws RemoteException;
}
