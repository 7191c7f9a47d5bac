/*
 * Client-side proxy that forwards runOutOfContextTest over Binder as transaction 1.
 */
package app.ads;

import com.google.android.gms.internal.ads.BaseProxy;
import com.google.android.gms.internal.ads.ParcelCodecs;
import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends BaseProxy implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }

    @Override
    public final void runOutOfContextTest(String str, IObjectWrapper firstWrapper, IObjectWrapper secondWrapper) {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(str);
        ParcelCodecs.writeStrongBinder(data, firstWrapper);
        ParcelCodecs.writeStrongBinder(data, secondWrapper);
        // Parameters are written string first, then the two wrappers in argument order; only an
        // exception is read back, with no result value.
        transactAndReadExceptionReturnVoid(1, data);
    }
}
