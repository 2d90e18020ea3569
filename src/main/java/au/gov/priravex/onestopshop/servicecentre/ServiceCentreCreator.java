/*
 * Rebuilds ServiceCentre objects from a Parcel for Android's Parcelable machinery. The generic
 * createFromParcel and newArray methods hand off to the typed helpers.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceCentreCreator implements Parcelable.Creator {
    /**
     * Reads six values in a fixed order: two ints, three strings, then one int. Whatever wrote the
     * parcel must use the same order, or the fields swap values.
     */
    public ServiceCentre readServiceCentre(Parcel from) {
        ServiceCentre sc = new ServiceCentre();
        sc.recordId = from.readInt();
        sc.favouriteId = from.readInt();
        sc.latitude = from.readString();
        sc.longitude = from.readString();
        sc.name = from.readString();
        sc.categoryId = from.readInt();
        return sc;
    }

    public ServiceCentre[] newServiceCentreArray(int size) {
        return new ServiceCentre[size];
    }

    @Override
    public Object createFromParcel(Parcel from) {
        return readServiceCentre(from);
    }

    @Override
    public Object[] newArray(int size) {
        return newServiceCentreArray(size);
    }
}
