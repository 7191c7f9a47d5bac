package app.ads;

import com.google.android.gms.dynamic.IObjectWrapper;

import android.os.IBinder;
import android.os.Parcel;

public final class OutOfContextTesterProxy extends na.a_2 implements OutOfContextTester {
    public OutOfContextTesterProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }

    @Override
    public final void runOutOfContextTest(String str, IObjectWrapper firstWrapper, IObjectWrapper secondWrapper) {
        Parcel data = D();
        data.writeString(str);
        na.c_2.e(data, firstWrapper);
        na.c_2.e(data, secondWrapper);
        // Transaction 1 carries the string, then both wrappers. The order must match what the
        // remote side reads.
        I1(1, data);
    }
}
