// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the offline utils creator proxy;
// no ad service is bound here, so it creates nothing.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public class OfflineUtilsCreatorProxy implements OfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder binder) {
    }

    @Override
    public OfflineUtils newOfflineUtils(IObjectWrapper context, AdapterCreator adapterCreator, int version) {
        return null;
    }
}
