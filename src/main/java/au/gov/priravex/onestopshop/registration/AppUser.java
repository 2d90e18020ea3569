package au.gov.priravex.onestopshop.registration;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's optional sign-up details. Unset fields keep their defaults: empty strings and an age
 * of -1. writeToParcel and AppUserCreator use the same order: uid, postcode, gender, age.
 */
public class AppUser implements Parcelable {
    public static final Parcelable.Creator CREATOR = new AppUserCreator();
    String uid = "";
    String postcode = "";
    String gender = "";
    int age = -1;

    /**
     * The keys are the ones SaveAppUser is sent with.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("UID", uid);
            json.put("PostCode", postcode);
            json.put("Gender", gender);
            json.put("Age", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(postcode);
        dest.writeString(gender);
        dest.writeInt(age);
    }
}
