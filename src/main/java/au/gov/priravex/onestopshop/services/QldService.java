/*
 * Represents a service that can be read from a database row, written back as ContentValues, passed
 * between screens as a Parcelable and shown as a favourite. Its category id selects a title, a
 * colour and a heart icon through parallel switch tables. In each table -2 is a named "Others"
 * category and any unlisted id falls to a default. The cursor, the parcel and the ContentValues
 * each use their own field layout, so each must stay in step with the code on its other side.
 */
package au.gov.priravex.onestopshop.services;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.favourites.FavouriteItem;

public class QldService implements Parcelable, FavouriteItem {
    /**
     * Parcelable requires this static field named CREATOR. It reads the fields back in
     * writeToParcel's order.
     */
    public static final Parcelable.Creator CREATOR = new QldServiceCreator();
    int serviceId;
    int favouriteId;
    String url;
    String name;
    String tags;
    int categoryId;

    /**
     * Columns are read by position: 0 service id, 1 favourite id, 2 name, 3 url, 4 tags, 5
     * category id. The query behind the cursor must select them in exactly this order.
     */
    public static QldService fromCursor(Cursor c) {
        QldService service = new QldService();
        service.setServiceId(c.getInt(0));
        service.setFavouriteId(c.getInt(1));
        service.setName(c.getString(2));
        service.setUrl(c.getString(3));
        service.setTags(c.getString(4));
        service.setCategoryId(c.getInt(5));
        return service;
    }

    /**
     * Ids 1 to 8 and -2 have names. Anything else returns "All", including the -1 that the screens
     * use when no category is given.
     */
    public static String categoryName(int category) {
        switch (category) {
            case 1: return "Business and Industry";
            case 2: return "Emergency Services and Safety";
            case 3: return "Environment, Land and Water";
            case 4: return "Homes and Housing";
            case 5: return "Recreation, Sports and Arts";
            case 6: return "Seniors";
            case 7: return "Transport and Motoring";
            case 8: return "Your Rights, Crime and the Law";
            case -2: return "Others";
        }

        return "All";
    }

    /**
     * Returns a color resource id, not a colour value, so callers resolve it with
     * getResources().getColor. Unlisted ids such as -1 give default_pink.
     */
    public static int colorForCategory(int category) {
        switch (category) {
            case 1: return R.color.business_blue; // blue
            case 2: return R.color.emergency_orange; // orange
            case 3: return R.color.environment_green; // green
            case 4: return R.color.housing_blue; // blue
            case 5: return R.color.recreation_purple; // purple
            case 6: return R.color.seniors_yellow; // yellow
            case 7: return R.color.transport_blue; // blue
            case 8: return R.color.rights_red; // red
            case -2: return R.color.default_gray; // gray
        }

        return R.color.default_pink;
    }

    @Override
    public int getColorRes() {
        return colorForCategory(categoryId);
    }

    /**
     * Every service reports type 1.
     */
    @Override
    public int getFavouriteType() {
        return 1;
    }

    public int getFavouriteItemId() {
        return favouriteId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setFavouriteId(int favouriteId) {
        this.favouriteId = favouriteId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getFavouriteId() {
        return favouriteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * Appends a fixed campaign query string directly to url, without looking at what url already
     * holds. loadPage loads this form, while the analytics events log the plain url.
     */
    public String getTrackedUrl() {
        String extraParameters = "?utm_source=ossio&utm_medium=android+app&utm_campaign=version+1";
        return url + extraParameters;
    }

    /**
     * Some categories share icons: 1 and 7 light blue, 2 and 6 orange, 4 and 5 dark blue. -2 gets
     * the white heart and unlisted ids get pink.
     */
    public int getHeartIcon() {
        switch (categoryId) {
            case 1: return R.drawable.fav_heart_lightblue; // business
            case 2: return R.drawable.fav_heart_orange; // emergency
            case 3: return R.drawable.fav_heart_lightgreen; // environment
            case 4: return R.drawable.fav_heart_darkblue; // housing
            case 5: return R.drawable.fav_heart_darkblue; // recreation
            case 6: return R.drawable.fav_heart_orange; // seniors
            case 7: return R.drawable.fav_heart_lightblue; // transport
            case 8: return R.drawable.fav_heart_pink; // rights
            case -2: return R.drawable.heart_white;
        }

        return R.drawable.fav_heart_pink;
    }

    /**
     * Keys are database column names. serviceId is not included.
     */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();

        cv.put("favourite_id", favouriteId);
        cv.put("name", name);
        cv.put("favourite_tags", tags);
        cv.put("category_id", categoryId);
        cv.put("service_url", url);

        return cv;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serviceId);
        dest.writeInt(favouriteId);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeString(tags);
        dest.writeInt(categoryId);
    }
}
