// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls, under its minified name: the parcel helper.
package na;

import android.os.IInterface;
import android.os.Parcel;

public final class c_2 {
    public static void e(Parcel parcel, Object value) {
        parcel.writeStrongBinder(value instanceof IInterface ? ((IInterface) value).asBinder() : null);
    }

    public static void c(Parcel parcel, Object value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
