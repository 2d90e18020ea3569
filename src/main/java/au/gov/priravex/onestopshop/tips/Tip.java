/*
 * Holds one tip's id, display order, title, description, image URL and web URL, and lets a tip
 * travel inside Intents or Bundles as a Parcelable.
 */
package au.gov.priravex.onestopshop.tips;

import android.os.Parcel;
import android.os.Parcelable;

public class Tip implements Parcelable {
    /**
     * The Parcelable framework finds this creator by the CREATOR field name; TipCreator builds
     * tips back from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new TipCreator();
    /**
     * The fields are package-private so TipCreator can assign them directly while unparcelling.
     */
    String description;
    int id;
    String imageUrl;
    int order;
    String title;
    String webUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(order);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(imageUrl);
        parcel.writeString(webUrl);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
