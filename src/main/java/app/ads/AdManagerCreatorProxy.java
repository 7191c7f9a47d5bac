package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends na.a_2 {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder newAdManager(IObjectWrapper wrapper, AdSizeHolder adSizeHolder, String str, na.o2_2 options, int i) {
        Parcel data = D();
        na.c_2.e(data, wrapper);
        na.c_2.c(data, adSizeHolder);
        data.writeString(str);
        na.c_2.e(data, options);
        data.writeInt(232400000);
        data.writeInt(i);
        // Transaction 2 expects wrapper, size, unit id, options, 232400000, then the ad type.
        // Reordering breaks the remote call.
        Parcel reply = H1(2, data);
        IBinder binder = reply.readStrongBinder();
        // The reply is recycled only after the binder is read. The returned binder may be null.
        reply.recycle();
        return binder;
    }
}
