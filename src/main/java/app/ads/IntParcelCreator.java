/*
 * Rebuilds an AdSizeParcel from a safe-parcel buffer by walking its fields up to the end offset
 * and keeping only the int in field 2.
 */
package app.ads;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import android.os.Parcel;

public final class IntParcelCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new AdSizeParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int k = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent, giving AdSizeParcel(0).
        int t = 0;
        while (parcel.dataPosition() < k) {
            int t2 = parcel.readInt();
            // field id 2 holds the only value; everything else is skipped
            if ((char) t2 == 2) {
                t = SafeParcelReader.readInt(parcel, t2);
            } else {
                SafeParcelReader.skipUnknownField(parcel, t2);
            }
        }
        // Checks that reading stopped exactly at offset k.
        SafeParcelReader.ensureAtEnd(parcel, k);
        return new AdSizeParcel(t);
    }
}
