// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the binder proxy base.
// No ad service is bound here, so a transaction sends nothing and its reply is empty.
package na;

import android.os.IBinder;
import android.os.Parcel;

public class a_2 {
    public final IBinder remote;
    public final String descriptor;

    public a_2(IBinder remote, String descriptor, int flags) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return remote;
    }

    public Parcel D() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel H1(int code, Parcel data) {
        data.recycle();
        return Parcel.obtain();
    }

    public void I1(int code, Parcel data) {
        data.recycle();
    }
}
