// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the binder proxy base.
// No ad service is bound here, so a transaction sends nothing and its reply is empty.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public class BaseProxy {
    public final IBinder remote;
    public final String descriptor;

    public BaseProxy(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return remote;
    }

    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel transactAndReadException(int code, Parcel data) {
        data.recycle();
        return Parcel.obtain();
    }

    public void transactAndReadExceptionReturnVoid(int code, Parcel data) {
        data.recycle();
    }
}
