/*
 * Parcelable creator returned through OssAlert.CREATOR; newArray allocates an OssAlert array of
 * the requested length.
 */
package au.gov.priravex.onestopshop.alerts;

import android.os.Parcel;
import android.os.Parcelable;

final class OssAlertCreator implements Parcelable.Creator {
    @Override
    public OssAlert createFromParcel(Parcel source) {
        return null;
    }

    @Override
    public OssAlert[] newArray(int size) {
        return new OssAlert[size];
    }
}
