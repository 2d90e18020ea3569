/*
 * Rebuilds Tip objects from a Parcel for the Parcelable framework, reading two ints and four
 * strings in exactly the order Tip.writeToParcel writes them. The untyped interface methods
 * forward to the typed createTip and newTipArray.
 */
package au.gov.priravex.onestopshop.tips;

import android.os.Parcel;
import android.os.Parcelable;

final class TipCreator implements Parcelable.Creator {
    public Tip createTip(Parcel parcel) {
        Tip tip = new Tip();
        tip.id = parcel.readInt();
        tip.order = parcel.readInt();
        tip.title = parcel.readString();
        tip.description = parcel.readString();
        tip.imageUrl = parcel.readString();
        tip.webUrl = parcel.readString();

        return tip;
    }

    public Tip[] newTipArray(int size) {
        return new Tip[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createTip(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newTipArray(size);
    }
}
