/*
 * Serves as QldService.CREATOR, rebuilding services from a Parcel. The generic Creator methods
 * hand off to the typed helpers.
 */
package au.gov.priravex.onestopshop.services;

import android.os.Parcel;
import android.os.Parcelable;

final class QldServiceCreator implements Parcelable.Creator {
    public QldService readService(Parcel from) {
        // Reads in the order writeToParcel writes, with url before name. This differs from the
        // column order in fromCursor.
        QldService service = new QldService();
        service.setServiceId(from.readInt());
        service.setFavouriteId(from.readInt());
        service.setUrl(from.readString());
        service.setName(from.readString());
        service.setTags(from.readString());
        service.setCategoryId(from.readInt());
        return service;
    }

    public QldService[] newServiceArray(int size) {
        return new QldService[size];
    }

    @Override
    public Object createFromParcel(Parcel from) {
        return readService(from);
    }

    @Override
    public Object[] newArray(int size) {
        return newServiceArray(size);
    }
}
