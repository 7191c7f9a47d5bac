package app.ads;

import android.os.Parcel;

public final class IntParcelCreator implements android.os.Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new AdSizeParcel[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int k = fa.b_2.o(parcel);
        int t = 0;
        // Reading stops at k, the end position returned for this parcel's fields.
        while (parcel.dataPosition() < k) {
            int t2 = parcel.readInt();
            // field id 2 holds the only value; everything else is skipped
            if ((char) t2 == 2) {
                t = fa.b_2.k(parcel, t2);
            } else {
                fa.b_2.n(parcel, t2);
            }
        }
        fa.b_2.h(parcel, k);
        // A parcel without field 2 yields a size of 0.
        return new AdSizeParcel(t);
    }
}
