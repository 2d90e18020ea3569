/*
 * Keeps a local SQLite copy of services, tips and service centres taken from JSON web responses,
 * and stores the user's favourite services and service centres. Each save method parses one
 * response and inserts its rows. Each clear method empties one table, so a refresh is a clear
 * followed by a save. Read methods either return an open Cursor or build model objects by reading
 * columns by position. That position-based reading depends on the column order set in onCreate.
 * Favourites live in two tables keyed by their favourite id.
 */
package au.gov.priravex.onestopshop.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import au.gov.priravex.onestopshop.favourites.FavouriteItem;
import au.gov.priravex.onestopshop.servicecentre.ServiceCentre;
import au.gov.priravex.onestopshop.services.QldService;
import au.gov.priravex.onestopshop.tips.Tip;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDatabaseHelper extends SQLiteOpenHelper
{

    public AppDatabaseHelper(Context context) {
        // Schema version 3. Changing it makes onUpgrade run on existing installs, which drops every
        // table.
        super(context, "one_stop_shop.sqlite", null, 3);
    }

    /**
     * Matches the text anywhere in a service's name or tags. For example, "tax" becomes the
     * pattern "%tax%", which matches "Land tax" or tags containing "taxation". The cursor is
     * returned open, so the caller must close it.
     */
    public Cursor searchServices(String query, int categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        // The search text is bound as an argument so it cannot alter the SQL
        String pattern = "%" + query + "%";
        String selection = (new StringBuilder("(")).append("name").append(" LIKE ?").append(" OR ").append("service_tags").append(" LIKE ?)").toString();
        // A category of -1 means no category filter. Any other value is appended as a literal
        // integer. The OR pair is already wrapped in parentheses, so the AND applies to both
        // matches rather than only to the tags test.
        if(categoryId != -1)
            selection = (new StringBuilder(String.valueOf(selection))).append(" AND ").append("category_id").append(" = ").append(categoryId).toString();
        return db.query("services", null, selection, new String[] {
            pattern, pattern
        }, null, null, null);
    }

    public ArrayList getTips() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList results = new ArrayList();
        // Passing null columns selects every column in table order. The indexes below therefore
        // follow onCreate: _id, tips_id, headline, description, image URL, web URL.
        Cursor cursor = db.query("tips", null, null, null, null, null, null);
        while(cursor.moveToNext())
        {
            Tip tip = new Tip();
            // The row's autoincrement _id becomes the tip id, and the server's tips_id becomes its
            // order.
            tip.setId(cursor.getInt(0));
            tip.setOrder(cursor.getInt(1));
            tip.setTitle(cursor.getString(2));
            tip.setDescription(cursor.getString(3));
            tip.setImageUrl(cursor.getString(4));
            tip.setWebUrl(cursor.getString(5));
            results.add(tip);
        }
        cursor.close();
        return results;
    }

    public ArrayList getServiceCentresByCategory(int categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList results = new ArrayList();
        // As in searchServices, -1 returns centres from every category.
        Cursor cursor = db.query("service_centres", null, categoryId != -1 ? "svc_centre_cat_id = " + categoryId : null, null, null, null, null);
        while(cursor.moveToNext())
        {
            ServiceCentre serviceCentre = new ServiceCentre();
            // The indexes follow the service_centres column order from onCreate. _id goes to the
            // record id and svc_centre_id to the favourite id, so the favourite id is the server's
            // centre id.
            serviceCentre.setRecordId(cursor.getInt(0));
            serviceCentre.setFavouriteId(cursor.getInt(1));
            serviceCentre.setLatitude(cursor.getString(2));
            serviceCentre.setLongitude(cursor.getString(3));
            serviceCentre.setName(cursor.getString(4));
            serviceCentre.setCategoryId(cursor.getInt(5));
            serviceCentre.setAddress(cursor.getString(6));
            serviceCentre.setPhone(cursor.getString(7));
            serviceCentre.setOpeningTime(cursor.getString(8));
            serviceCentre.setClosingTime(cursor.getString(9));
            results.add(serviceCentre);
        }
        cursor.close();
        return results;
    }

    public void deleteFavourite(FavouriteItem favouriteItem) {
        // Type 1 is a service favourite, anything else a service centre favourite
        getWritableDatabase().delete(favouriteItem.getFavouriteType() == 1 ? "favourites" : "svc_ctr_favourites",
                (favouriteItem.getFavouriteType() == 1 ? "favourite_id" : "svc_ctr_favourite_id") + " = " + favouriteItem.getFavouriteId(), null);
    }

    public void addServiceCentreFavourite(ServiceCentre serviceCentre) {
        // The existence check stops a second row being inserted for the same centre. A duplicate
        // row would also make isServiceCentreFavourite report false, because it requires exactly
        // one match.
        if(!isServiceCentreFavourite(serviceCentre))
            getWritableDatabase().insert("svc_ctr_favourites", null, serviceCentre.toContentValues());
    }

    /**
     * A null whereClause deletes every row, which is how the clear methods empty a table.
     */
    public void deleteRows(String table, String whereClause, String whereArgs[]) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            db.delete(table, whereClause, whereArgs);
        }
        catch(SQLiteException sqliteexception)
        {
            sqliteexception.printStackTrace();
        }
    }

    /**
     * Expects {"GetTipsResult":{"TipsList":[...]}}. Rows are appended, not replaced, so clearTips
     * should run first or tips will be duplicated.
     */
    public void saveTips(JSONObject response) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            // No transaction wraps the loop. If a missing key throws partway through, the rows
            // inserted before it stay and the rest are skipped.
            JSONArray jsonArray = response.getJSONObject("GetTipsResult").getJSONArray("TipsList");
            int length = jsonArray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonArray.getJSONObject(index);
                ContentValues values = new ContentValues();
                values.put("tips_id", Integer.valueOf(item.getInt("TipsID")));
                values.put("tip_headline", item.getString("Headline"));
                values.put("tip_desc", item.getString("Description"));
                values.put("tip_img_url", item.getString("ImgUrl"));
                values.put("tip_web_url", item.getString("WebUrl"));
                // SQLiteDatabase.insert returns -1 on failure instead of throwing, and that result
                // is ignored here.
                db.insert("tips", null, values);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when exactly one favourites row has this service's favourite id. Zero rows
     * or more than one both give false.
     */
    public boolean isFavourite(QldService service) {
        Cursor cursor = getWritableDatabase().query("favourites", new String[] {
            "_id", "favourite_id"
        }, "favourite_id = " + service.getFavouriteId(), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    public Cursor getServicesByCategory(int categoryId) {
        // The returned cursor is left open for the caller to close. -1 selects all categories.
        return getWritableDatabase().query("services", null, categoryId != -1 ? "category_id = " + categoryId : null, null, null, null, null);
    }

    public void clearTips() {
        deleteRows("tips", null, null);
    }

    public void removeServiceCentreFavourite(ServiceCentre serviceCentre) {
        getWritableDatabase().delete("svc_ctr_favourites", "svc_ctr_favourite_id = " + serviceCentre.getFavouriteId(), null);
    }

    /**
     * As with centres, the check before the insert keeps each service to at most one favourites
     * row.
     */
    public void addFavourite(QldService service) {
        if(!isFavourite(service))
            getWritableDatabase().insert("favourites", null, service.toContentValues());
    }

    /**
     * The version numbers are ignored. Every upgrade drops all five tables and rebuilds them, so
     * favourites and cached data are lost and must be downloaded again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favourites");
        db.execSQL("DROP TABLE IF EXISTS services");
        db.execSQL("DROP TABLE IF EXISTS tips");
        db.execSQL("DROP TABLE IF EXISTS service_centres");
        db.execSQL("DROP TABLE IF EXISTS svc_ctr_favourites");
        onCreate(db);
    }

    /**
     * Expects {"GetServicesResult":{"ServiceList":[...]}}. The service URL comes from the
     * lowercase key "url". As with tips, rows are appended, so clearServices should run first.
     */
    public void saveServices(JSONObject response) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            JSONArray jsonArray = response.getJSONObject("GetServicesResult").getJSONArray("ServiceList");
            int length = jsonArray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonArray.getJSONObject(index);
                ContentValues values = new ContentValues();
                values.put("service_id", Integer.valueOf(item.getInt("ServiceID")));
                values.put("name", item.getString("ServiceName"));
                values.put("service_url", item.getString("url"));
                values.put("service_tags", item.getString("Tags"));
                values.put("category_id", Integer.valueOf(item.getInt("CategoryID")));
                db.insert("services", null, values);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void clearServices() {
        deleteRows("services", null, null);
    }

    public void removeFavourite(QldService service) {
        getWritableDatabase().delete("favourites", "favourite_id = " + service.getFavouriteId(), null);
    }

    /**
     * Expects {"GetServiceCentersResult":{"SCenterList":[...]}}. Latitude and longitude are stored
     * as text exactly as received. A JSONException ends the loop with the earlier rows already
     * inserted.
     */
    public void saveServiceCentres(JSONObject response) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            JSONArray jsonArray = response.getJSONObject("GetServiceCentersResult").getJSONArray("SCenterList");
            int length = jsonArray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonArray.getJSONObject(index);
                ContentValues values = new ContentValues();
                // The server's centre id becomes svc_centre_id. getServiceCentresByCategory reads
                // it back as the favourite id.
                values.put("svc_centre_id", Integer.valueOf(item.getInt("ScenterID")));
                values.put("svc_centre_lat", item.getString("Latitude"));
                values.put("svc_centre_lon", item.getString("Longitude"));
                values.put("svc_centre_name", item.getString("CenterName"));
                values.put("svc_centre_cat_id", Integer.valueOf(item.getInt("CategoryID")));
                values.put("svc_centre_address", item.getString("Address"));
                values.put("svc_centre_phone", item.getString("Phone"));
                values.put("svc_centre_opening_time", item.getString("OpeningTime"));
                values.put("svc_centre_closing_time", item.getString("ClosingTime"));
                db.insert("service_centres", null, values);
            }
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when exactly one svc_ctr_favourites row matches the centre's favourite id.
     */
    public boolean isServiceCentreFavourite(ServiceCentre serviceCentre) {
        Cursor cursor = getWritableDatabase().query("svc_ctr_favourites", new String[] {
            "_id", "svc_ctr_favourite_id"
        }, "svc_ctr_favourite_id = " + serviceCentre.getFavouriteId(), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    public void clearServiceCentres() {
        deleteRows("service_centres", null, null);
    }

    /**
     * Returns every favourite service as an open cursor that the caller must close.
     */
    public Cursor getFavouritesCursor() {
        return getWritableDatabase().query("favourites", null, null, null, null, null, null);
    }

    /**
     * Builds one mixed list: all favourite services first, then all favourite service centres.
     * Callers must check each element's type before using it.
     */
    public ArrayList getFavouritesAndServiceCentres() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList results = new ArrayList();
        Cursor cursor = db.query("favourites", null, null, null, null, null, null);
        while(cursor.moveToNext())
        {
            QldService service = new QldService();
            // Favourites columns by position: _id becomes the service id, favourite_id the
            // favourite id, then name, URL, favourite_tags and category.
            service.setServiceId(cursor.getInt(0));
            service.setFavouriteId(cursor.getInt(1));
            service.setName(cursor.getString(2));
            service.setUrl(cursor.getString(3));
            service.setTags(cursor.getString(4));
            service.setCategoryId(cursor.getInt(5));
            results.add(service);
        }
        cursor.close();
        // svc_ctr_favourites has the same column layout as service_centres, so the same index
        // mapping applies.
        Cursor centreCursor = db.query("svc_ctr_favourites", null, null, null, null, null, null);
        while(centreCursor.moveToNext())
        {
            ServiceCentre serviceCentre = new ServiceCentre();
            serviceCentre.setRecordId(centreCursor.getInt(0));
            serviceCentre.setFavouriteId(centreCursor.getInt(1));
            serviceCentre.setLatitude(centreCursor.getString(2));
            serviceCentre.setLongitude(centreCursor.getString(3));
            serviceCentre.setName(centreCursor.getString(4));
            serviceCentre.setCategoryId(centreCursor.getInt(5));
            serviceCentre.setAddress(centreCursor.getString(6));
            serviceCentre.setPhone(centreCursor.getString(7));
            serviceCentre.setOpeningTime(centreCursor.getString(8));
            serviceCentre.setClosingTime(centreCursor.getString(9));
            results.add(serviceCentre);
        }
        centreCursor.close();
        return results;
    }

    /**
     * Creates five tables. Each starts with an autoincrement _id and the row id used for favourite
     * matching. The read methods use fixed column indexes, so adding, removing or reordering
     * columns here means changing those indexes and the schema version.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuffer stringBuffer = new StringBuffer();
        // The favourites table holds tags in favourite_tags, not service_tags. searchServices
        // therefore does not apply to it.
        stringBuffer.append((new StringBuilder("CREATE TABLE ")).append("favourites").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("favourite_id").append(" INTEGER,").append("name").append(" TEXT,").append("service_url").append(" TEXT,").append("favourite_tags").append(" TEXT, ").append("category_id").append(" INTEGER);").toString());
        String sql = stringBuffer.toString();
        Log.d("AppDatabaseOpenHelper", "CREATE Query: " + sql);
        db.execSQL(sql);
        stringBuffer = new StringBuffer();
        // The services table stores the cached catalogue that searchServices and
        // getServicesByCategory read.
        stringBuffer.append((new StringBuilder("CREATE TABLE ")).append("services").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("service_id").append(" INTEGER,").append("name").append(" TEXT, ").append("service_url").append(" TEXT,").append("service_tags").append(" TEXT,").append("category_id").append(" INTEGER);").toString());
        sql = stringBuffer.toString();
        Log.d("AppDatabaseOpenHelper", "CREATE Query: " + sql);
        db.execSQL(sql);
        stringBuffer = new StringBuffer();
        // The tips_id column holds the server's tip id, which getTips exposes as the tip's order.
        stringBuffer.append((new StringBuilder("CREATE TABLE ")).append("tips").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("tips_id").append(" INTEGER,").append("tip_headline").append(" TEXT,").append("tip_desc").append(" TEXT,").append("tip_img_url").append(" TEXT,").append("tip_web_url").append(" TEXT);").toString());
        sql = stringBuffer.toString();
        Log.d("AppDatabaseOpenHelper", "CREATE Query: " + sql);
        db.execSQL(sql);
        stringBuffer = new StringBuffer();
        stringBuffer.append((new StringBuilder("CREATE TABLE ")).append("service_centres").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("svc_centre_id").append(" INTEGER,").append("svc_centre_lat").append(" TEXT,").append("svc_centre_lon").append(" TEXT,").append("svc_centre_name").append(" TEXT,").append("svc_centre_cat_id").append(" INTEGER,").append("svc_centre_address").append(" TEXT,").append("svc_centre_phone").append(" TEXT,").append("svc_centre_opening_time").append(" TEXT,").append("svc_centre_closing_time").append(" TEXT);").toString());
        sql = stringBuffer.toString();
        Log.d("AppDatabaseOpenHelper", "CREATE Query: " + sql);
        db.execSQL(sql);
        stringBuffer = new StringBuffer();
        // This table copies the service_centres layout except for its second column, so a
        // favourite centre keeps its own copy of the centre's details.
        stringBuffer.append((new StringBuilder("CREATE TABLE ")).append("svc_ctr_favourites").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("svc_ctr_favourite_id").append(" INTEGER,").append("svc_centre_lat").append(" TEXT,").append("svc_centre_lon").append(" TEXT,").append("svc_centre_name").append(" TEXT,").append("svc_centre_cat_id").append(" INTEGER,").append("svc_centre_address").append(" TEXT,").append("svc_centre_phone").append(" TEXT,").append("svc_centre_opening_time").append(" TEXT,").append("svc_centre_closing_time").append(" TEXT);").toString());
        sql = stringBuffer.toString();
        Log.d("AppDatabaseOpenHelper", "CREATE Query: " + sql);
        db.execSQL(sql);
    }

}
