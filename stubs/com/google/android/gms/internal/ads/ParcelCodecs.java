// Stand-in for an AdMob SDK internal (play-services-ads, not served) that app/ads calls: the parcel helper.
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelCodecs {
    public static void writeStrongBinder(Parcel parcel, Object value) {
        parcel.writeStrongBinder(value instanceof IInterface ? ((IInterface) value).asBinder() : null);
    }

    public static void writeParcelable(Parcel parcel, Object value) {
        parcel.writeInt(value == null ? 0 : 1);
    }
}
