/*
 * Client-side proxy for IOutOfContextTesterCreator: newOutOfContextTester sends the context
 * wrapper and adapter creator on transaction 1 and turns the returned binder into an
 * OutOfContextTester, using OutOfContextTesterProxy when the object lives in another process.
 */
package app.ads;

import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.ParcelCodecs;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OutOfContextTesterCreatorProxy extends BaseProxy {
    public OutOfContextTesterCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator", 0);
    }

    public final OutOfContextTester newOutOfContextTester(IObjectWrapper wrapper, AdapterCreator adapterCreator) {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelCodecs.writeStrongBinder(data, wrapper);
        ParcelCodecs.writeStrongBinder(data, adapterCreator);
        data.writeInt(232400000);
        // Transaction 1 sends wrapper, adapter creator, then 232400000. The order must match the remote
        // side.
        Parcel reply = transactAndReadException(1, data);
        IBinder binder = reply.readStrongBinder();
        OutOfContextTester outOfContextTester = null;
        // A null binder in the reply yields a null tester.
        if (binder != null) {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTester");
            // queryLocalInterface returns the object itself for a same-process binder, so calls
            // skip parceling; otherwise the proxy marshals them.
            outOfContextTester = local instanceof OutOfContextTester ? (OutOfContextTester) local : new OutOfContextTesterProxy(binder);
        }
        reply.recycle();
        return outOfContextTester;
    }
}
