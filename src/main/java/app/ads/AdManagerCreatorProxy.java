/*
 * Client-side Binder proxy for the IAdManagerCreator interface: newAdManager writes its arguments
 * into a Parcel, runs transaction 2, and hands back the raw binder from the reply for the caller
 * to turn into an interface.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.ParcelCodecs;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class AdManagerCreatorProxy extends BaseProxy {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdManagerCreator", 0);
    }

    public final IBinder newAdManager(IObjectWrapper wrapper, AdSizeHolder adSizeHolder, String adUnitId, AdapterCreator adapterCreator, int adType) {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelCodecs.writeStrongBinder(data, wrapper);
        ParcelCodecs.writeParcelable(data, adSizeHolder);
        data.writeString(adUnitId);
        ParcelCodecs.writeStrongBinder(data, adapterCreator);
        data.writeInt(232400000);
        data.writeInt(adType);
        // Transaction 2 expects wrapper, size, unit id, adapter creator, 232400000, then the ad type.
        // Reordering breaks the remote call.
        Parcel reply = transactAndReadException(2, data);
        // The binder is returned unwrapped and may be null; the reply parcel is recycled only
        // after it has been read.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
