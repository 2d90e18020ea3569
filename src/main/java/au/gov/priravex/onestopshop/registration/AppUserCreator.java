/*
 * Rebuilds AppUser objects from a Parcel for Android's parcelling machinery. Fields are read in a
 * fixed order (uid, postcode, gender, then age), which must match the order the writing side uses,
 * or values land in the wrong fields.
 */
package au.gov.priravex.onestopshop.registration;

import android.os.Parcel;
import android.os.Parcelable;

final class AppUserCreator implements Parcelable.Creator<AppUser> {
        public AppUser readUser(Parcel source) {
            AppUser user = new AppUser();
            user.uid = source.readString();
            user.postcode = source.readString();
            user.gender = source.readString();
            user.age = source.readInt();
            return user;
        }
        public AppUser[] newUserArray(int size) {
            return new AppUser[size];
        }

        @Override
        public AppUser createFromParcel(Parcel source) {
            return this.readUser(source);
        }

        @Override
        public AppUser[] newArray(int size) {
            return this.newUserArray(size);
        }

}
