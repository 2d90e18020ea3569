/*
 * Holds one service centre as read from the database, with its coordinates kept as strings and
 * parsed on demand. addMarkers gives each centre its map marker, which the activity later uses to
 * look centres up and to switch their visibility. The category id drives both the marker icon and
 * the header colour. toContentValues and writeToParcel each write a different subset of the
 * fields.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.favourites.FavouriteItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * One service centre row. getFavouriteId and getFavouriteType expose it to the favourites list, and
 * the favourite id is used as its identity.
 */
public class ServiceCentre implements FavouriteItem, Parcelable
{
    int favouriteId; // ID of service centre in favourites table
    /**
     * Written to the parcel but not by toContentValues.
     */
    int recordId;

    String name;
    /**
     * Kept as text; getLatitude and getLongitude parse it on every call.
     */
    String latitude;
    String longitude;

    /**
     * Selects the icon and colour below, and the filter flag in the activity.
     */
    int categoryId;

    String address;
    String phone;
    String openingTime;
    String closingTime;

    /**
     * Set only by addMarkers and null before plotting. findCentreByMarker relies on it being set.
     */
    Marker marker;

    public ServiceCentre()
    {
    }

    /**
     * Each centre is given its own new marker. Every marker gets setVisible(false) at creation, so the
     * filter toggles or a search decide what happens to it next.
     */
    public static void addMarkers(final ArrayList serviceCentres, final GoogleMap mapView)
    {
        for (int i = 0; i < serviceCentres.size(); i++) {
            final ServiceCentre centre = (ServiceCentre)serviceCentres.get(i);
            final int markerIcon = centre.getMarkerIcon();
            // The position comes from getLatLng, so coordinates that do not parse place the marker
            // at 0,0.
            final Marker marker = mapView.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(markerIcon)).position(centre.getLatLng()));

            // Set initial visibility off
            marker.setVisible(false);
            centre.marker = marker;
        }
    }

    public void setRecordId(final int recordId)
    {
        this.recordId = recordId;
    }

    public void setLatitude(final String latitude)
    {
        this.latitude = latitude;
    }

    @Override
    public int getFavouriteType()
    {
        // The same constant 2 for every centre.
        return 2;
    }

    public void setFavouriteId(final int id)
    {
        this.favouriteId = id;
    }

    public void setLongitude(final String longitude)
    {
        this.longitude = longitude;
    }

    /**
     * Returns favouriteId, not recordId.
     */
    public int getId()
    {
        return favouriteId;
    }

    public void setCategoryId(final int categoryId)
    {
        this.categoryId = categoryId;
    }

    public void setName(final String name)
    {
        this.name = name;
    }

    public int getFavouriteId()
    {
        return favouriteId;
    }

    public void setAddress(final String address)
    {
        this.address = address;
    }

    public String getName()
    {
        return name;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
    }

    public int getCategoryId()
    {
        return categoryId;
    }

    public void setOpeningTime(String openingTime)
    {
        this.openingTime = openingTime;
    }

    public String getAddress()
    {
        return address;
    }

    public void setClosingTime(String closingTime)
    {
        this.closingTime = closingTime;
    }

    public String getPhone()
    {
        return phone;
    }

    /**
     * Text that does not parse is printed and yields 0.0. For example, "-27.47" gives -27.47 while
     * "abc" gives 0.0.
     */
    public double getLatitude()
    {
        double ret = 0.00;
        try {
            ret = Double.parseDouble(latitude);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    /**
     * Same rule as getLatitude.
     */
    public double getLongitude()
    {
        double ret = 0.00;

        try {
            ret = Double.parseDouble(longitude);
        }
        catch (NumberFormatException ex) {
            ex.printStackTrace();
        }

        return ret;
    }

    public LatLng getLatLng()
    {
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * For example, "Ph (07) 1234-5678, Fax 5555" gives "071234-5678" and "5555". The method
     * returns null when phone is empty, so callers check hasPhone first.
     */
    public String[] getPhoneNumbers()
    {
        String[] numbers = null;

        if (!TextUtils.isEmpty(phone)) {
            numbers = phone.split(",");

            // Hide any descriptive text before the number
            for (int i = 0, N = numbers.length; i < N; i++) {
                // Strip out letters, whitespace and parentheses.
                String tmp = numbers[i].replaceAll("[A-z\\s\\()]+", "");

                Log.d("ServiceCentre", "Replaced num is: " + tmp);
                numbers[i] = tmp;
            }
        }

        return numbers;
    }

    public boolean hasPhone()
    {
        return !TextUtils.isEmpty(phone);
    }

    /**
     * Categories 2 to 6 get their own icons; 1 and any other value fall back to pink.
     */
    public int getMarkerIcon()
    {
        int markerIcon = R.drawable.service_marker_pink;
        switch (categoryId) {
            case 2:
                markerIcon = R.drawable.service_marker_blue;
                break;

            case 3:
                markerIcon = R.drawable.service_marker_orange;
                break;

            case 4:
                markerIcon = R.drawable.service_marker_green;
                break;

            case 6:
                markerIcon = R.drawable.service_marker_purple;
                break;

            case 5:
                markerIcon = R.drawable.service_marker_teal;
                break;

            default:
                break;
        }
        return markerIcon;
    }

    @Override
    public int getColorRes()
    {
        // Uses the same category mapping as getMarkerIcon, so the icon and the window colour
        // agree. Unmapped categories, including 1, get pink.
        int colorRes = R.color.default_pink;
        switch (categoryId) {
            case 2:
                colorRes = R.color.default_light_blue;
                break;

            case 3:
                colorRes = R.color.default_orange;
                break;

            case 4:
                colorRes = R.color.default_light_green;
                break;

            case 6:
                colorRes = R.color.dept_justice_purple;
                break;

            case 5:
                colorRes = R.color.child_safety_blue;
                break;

            default:
                break;
        }
        return colorRes;
    }

    /**
     * Keys are the column names; recordId and marker are left out.
     */
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put("svc_ctr_favourite_id", favouriteId);
        values.put("svc_centre_name", name);
        values.put("svc_centre_lat", latitude);
        values.put("svc_centre_lon", longitude);
        values.put("svc_centre_cat_id", categoryId);
        values.put("svc_centre_address", address);
        values.put("svc_centre_phone", phone);
        values.put("svc_centre_opening_time", openingTime);
        values.put("svc_centre_closing_time", closingTime);

        return values;
    }

    @Override
    public String toString()
    {
        return name;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The creator must read the fields in this exact order. Address, phone, opening times and
        // marker are not written, so a restored centre lacks them.
        dest.writeInt(recordId);
        dest.writeInt(favouriteId);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeInt(categoryId);
    }

    public static final Creator CREATOR = new ServiceCentreCreator();
}
