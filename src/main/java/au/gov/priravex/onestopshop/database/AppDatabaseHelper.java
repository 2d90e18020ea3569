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
        // The char literal '\003' widens to the int schema version 3. Changing it makes onUpgrade
        // run on existing installs, which drops every table.
        super(context, "one_stop_shop.sqlite", null, '\003');
    }

    /**
     * A categoryId of -1 means every category. The caller owns the returned cursor and must close
     * it.
     */
    public Cursor searchServices(String query, int categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        // The search text is bound as an argument so it cannot alter the SQL
        String pattern = "%" + query + "%";
        // The OR is wrapped in parentheses so that the optional category AND applies to both LIKE
        // tests. For example, "tax" in category 4 gives (name LIKE '%tax%' OR service_tags LIKE
        // '%tax%') AND category_id = 4.
        String selection = (new StringBuilder("(")).append("name").append(" LIKE ?").append(" OR ").append("service_tags").append(" LIKE ?)").toString();
        if(categoryId != -1)
            selection = (new StringBuilder(String.valueOf(selection))).append(" AND ").append("category_id").append(" = ").append(categoryId).toString();
        return db.query("services", null, selection, new String[] {
            pattern, pattern
        }, null, null, null);
    }

    /**
     * Reads each column by position, so this relies on the column order of the tips table in
     * onCreate: _id, tips_id, headline, description, image URL, web URL.
     */
    public ArrayList getTips() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList arraylist = new ArrayList();
        Cursor cursor = db.query("tips", null, null, null, null, null, null);
        while(cursor.moveToNext())
        {
            Tip tip = new Tip();
            tip.setId(cursor.getInt(0));
            tip.setOrder(cursor.getInt(1));
            tip.setTitle(cursor.getString(2));
            tip.setDescription(cursor.getString(3));
            tip.setImageUrl(cursor.getString(4));
            tip.setWebUrl(cursor.getString(5));
            arraylist.add(tip);
        }
        cursor.close();
        return arraylist;
    }

    /**
     * A categoryId of -1 means no filter. Columns are read by position in the order
     * service_centres is created in onCreate, so column 1 (svc_centre_id) becomes the favourite
     * id.
     */
    public ArrayList getServiceCentresByCategory(int categoryId) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList arraylist = new ArrayList();
        Cursor cursor = db.query("service_centres", null, categoryId != -1 ? "svc_centre_cat_id = " + categoryId : null, null, null, null, null);
        while(cursor.moveToNext())
        {
            ServiceCentre servicecentre = new ServiceCentre();
            servicecentre.setRecordId(cursor.getInt(0));
            servicecentre.setFavouriteId(cursor.getInt(1));
            servicecentre.setLatitude(cursor.getString(2));
            servicecentre.setLongitude(cursor.getString(3));
            servicecentre.setName(cursor.getString(4));
            servicecentre.setCategoryId(cursor.getInt(5));
            servicecentre.setAddress(cursor.getString(6));
            servicecentre.setPhone(cursor.getString(7));
            servicecentre.setOpeningTime(cursor.getString(8));
            servicecentre.setClosingTime(cursor.getString(9));
            arraylist.add(servicecentre);
        }
        cursor.close();
        return arraylist;
    }

    public void deleteFavourite(FavouriteItem favouriteitem) {
        // Type 1 is a service favourite, anything else a service centre favourite
        getWritableDatabase().delete(favouriteitem.getFavouriteType() == 1 ? "favourites" : "svc_ctr_favourites",
                (favouriteitem.getFavouriteType() == 1 ? "favourite_id" : "svc_ctr_favourite_id") + " = " + favouriteitem.getFavouriteId(), null);
    }

    /**
     * The table has no unique constraint, so the existence check is the only thing that prevents a
     * duplicate favourite row.
     */
    public void addServiceCentreFavourite(ServiceCentre servicecentre) {
        if(!isServiceCentreFavourite(servicecentre))
            getWritableDatabase().insert("svc_ctr_favourites", null, servicecentre.toContentValues());
    }

    /**
     * A null whereClause deletes every row. SQLite errors are printed and swallowed, so callers
     * cannot tell whether the delete happened.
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
     * Rows are appended with no duplicate check, so clearTips must run first for the table to be
     * replaced rather than grown. There is no transaction: if a key is missing, the loop stops and
     * the rows inserted so far stay.
     */
    public void saveTips(JSONObject jsonobject) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            JSONArray jsonarray = jsonobject.getJSONObject("GetTipsResult").getJSONArray("TipsList");
            int length = jsonarray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonarray.getJSONObject(index);
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("tips_id", Integer.valueOf(item.getInt("TipsID")));
                contentvalues.put("tip_headline", item.getString("Headline"));
                contentvalues.put("tip_desc", item.getString("Description"));
                contentvalues.put("tip_img_url", item.getString("ImgUrl"));
                contentvalues.put("tip_web_url", item.getString("WebUrl"));
                db.insert("tips", null, contentvalues);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Matches on favourite_id, not _id. Returns true only when exactly one row matches.
     */
    public boolean isFavourite(QldService qldservice) {
        Cursor cursor = getWritableDatabase().query("favourites", new String[] {
            "_id", "favourite_id"
        }, "favourite_id = " + qldservice.getFavouriteId(), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    /**
     * The caller owns the returned cursor and must close it. A categoryId of -1 returns all
     * services.
     */
    public Cursor getServicesByCategory(int categoryId) {
        return getWritableDatabase().query("services", null, categoryId != -1 ? "category_id = " + categoryId : null, null, null, null, null);
    }

    public void clearTips() {
        deleteRows("tips", null, null);
    }

    public void removeServiceCentreFavourite(ServiceCentre servicecentre) {
        getWritableDatabase().delete("svc_ctr_favourites", "svc_ctr_favourite_id = " + servicecentre.getFavouriteId(), null);
    }

    public void addFavourite(QldService qldservice) {
        if(!isFavourite(qldservice))
            getWritableDatabase().insert("favourites", null, qldservice.toContentValues());
    }

    /**
     * Any version change discards all five tables, including the user's favourites, and rebuilds
     * an empty schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion) {
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS favourites");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS services");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS tips");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS service_centres");
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS svc_ctr_favourites");
        onCreate(sqlitedatabase);
    }

    /**
     * Same rules as saveTips. Call clearServices first, and a JSONException leaves a partial list.
     */
    public void saveServices(JSONObject jsonobject) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            JSONArray jsonarray = jsonobject.getJSONObject("GetServicesResult").getJSONArray("ServiceList");
            int length = jsonarray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonarray.getJSONObject(index);
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("service_id", Integer.valueOf(item.getInt("ServiceID")));
                contentvalues.put("name", item.getString("ServiceName"));
                contentvalues.put("service_url", item.getString("url"));
                contentvalues.put("service_tags", item.getString("Tags"));
                contentvalues.put("category_id", Integer.valueOf(item.getInt("CategoryID")));
                db.insert("services", null, contentvalues);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    public void clearServices() {
        deleteRows("services", null, null);
    }

    public void removeFavourite(QldService qldservice) {
        getWritableDatabase().delete("favourites", "favourite_id = " + qldservice.getFavouriteId(), null);
    }

    /**
     * Same rules as saveTips. Latitude and longitude are kept as the strings the JSON gives, not
     * as numbers.
     */
    public void saveServiceCentres(JSONObject jsonobject) {
        SQLiteDatabase db = getWritableDatabase();
        try
        {
            JSONArray jsonarray = jsonobject.getJSONObject("GetServiceCentersResult").getJSONArray("SCenterList");
            int length = jsonarray.length();
            for(int index = 0; index < length; index++)
            {
                JSONObject item = jsonarray.getJSONObject(index);
                ContentValues contentvalues = new ContentValues();
                contentvalues.put("svc_centre_id", Integer.valueOf(item.getInt("ScenterID")));
                contentvalues.put("svc_centre_lat", item.getString("Latitude"));
                contentvalues.put("svc_centre_lon", item.getString("Longitude"));
                contentvalues.put("svc_centre_name", item.getString("CenterName"));
                contentvalues.put("svc_centre_cat_id", Integer.valueOf(item.getInt("CategoryID")));
                contentvalues.put("svc_centre_address", item.getString("Address"));
                contentvalues.put("svc_centre_phone", item.getString("Phone"));
                contentvalues.put("svc_centre_opening_time", item.getString("OpeningTime"));
                contentvalues.put("svc_centre_closing_time", item.getString("ClosingTime"));
                db.insert("service_centres", null, contentvalues);
            }
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
    }

    /**
     * Same rule as isFavourite: true only for exactly one matching svc_ctr_favourite_id row.
     */
    public boolean isServiceCentreFavourite(ServiceCentre servicecentre) {
        Cursor cursor = getWritableDatabase().query("svc_ctr_favourites", new String[] {
            "_id", "svc_ctr_favourite_id"
        }, "svc_ctr_favourite_id = " + servicecentre.getFavouriteId(), null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    public void clearServiceCentres() {
        deleteRows("service_centres", null, null);
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getFavouritesCursor() {
        return getWritableDatabase().query("favourites", null, null, null, null, null, null);
    }

    /**
     * Returns a mixed list of QldService and ServiceCentre objects, with all service favourites
     * first and then centre favourites. Callers must check each element's type.
     */
    public ArrayList getFavouritesAndServiceCentres() {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList arraylist = new ArrayList();
        Cursor cursor = db.query("favourites", null, null, null, null, null, null);
        while(cursor.moveToNext())
        {
            QldService qldservice = new QldService();
            // Positional reads follow the favourites column order in onCreate. Column 0 is the
            // row's _id.
            qldservice.setServiceId(cursor.getInt(0));
            qldservice.setFavouriteId(cursor.getInt(1));
            qldservice.setName(cursor.getString(2));
            qldservice.setUrl(cursor.getString(3));
            qldservice.setTags(cursor.getString(4));
            qldservice.setCategoryId(cursor.getInt(5));
            arraylist.add(qldservice);
        }
        cursor.close();
        // svc_ctr_favourites has the same column layout as service_centres, so the same positional
        // mapping works for both.
        Cursor centreCursor = db.query("svc_ctr_favourites", null, null, null, null, null, null);
        while(centreCursor.moveToNext())
        {
            ServiceCentre servicecentre = new ServiceCentre();
            servicecentre.setRecordId(centreCursor.getInt(0));
            servicecentre.setFavouriteId(centreCursor.getInt(1));
            servicecentre.setLatitude(centreCursor.getString(2));
            servicecentre.setLongitude(centreCursor.getString(3));
            servicecentre.setName(centreCursor.getString(4));
            servicecentre.setCategoryId(centreCursor.getInt(5));
            servicecentre.setAddress(centreCursor.getString(6));
            servicecentre.setPhone(centreCursor.getString(7));
            servicecentre.setOpeningTime(centreCursor.getString(8));
            servicecentre.setClosingTime(centreCursor.getString(9));
            arraylist.add(servicecentre);
        }
        centreCursor.close();
        return arraylist;
    }

    /**
     * The column order here is a contract. Every reader in this class uses fixed column indexes,
     * so inserting or reordering columns shifts all of those reads.
     */
    @Override
    public void onCreate(SQLiteDatabase sqlitedatabase) {
        StringBuffer stringbuffer = new StringBuffer();
        // The services table names its tag column service_tags, but this table names it
        // favourite_tags.
        stringbuffer.append((new StringBuilder("CREATE TABLE ")).append("favourites").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("favourite_id").append(" INTEGER,").append("name").append(" TEXT,").append("service_url").append(" TEXT,").append("favourite_tags").append(" TEXT, ").append("category_id").append(" INTEGER);").toString());
        String sql = stringbuffer.toString();
        Log.d("AppDatabaseOpenHelper", (new StringBuilder("CREATE Query: ")).append(sql).toString());
        sqlitedatabase.execSQL(sql);
        stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuilder("CREATE TABLE ")).append("services").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("service_id").append(" INTEGER,").append("name").append(" TEXT, ").append("service_url").append(" TEXT,").append("service_tags").append(" TEXT,").append("category_id").append(" INTEGER);").toString());
        sql = stringbuffer.toString();
        Log.d("AppDatabaseOpenHelper", (new StringBuilder("CREATE Query: ")).append(sql).toString());
        sqlitedatabase.execSQL(sql);
        stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuilder("CREATE TABLE ")).append("tips").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("tips_id").append(" INTEGER,").append("tip_headline").append(" TEXT,").append("tip_desc").append(" TEXT,").append("tip_img_url").append(" TEXT,").append("tip_web_url").append(" TEXT);").toString());
        sql = stringbuffer.toString();
        Log.d("AppDatabaseOpenHelper", (new StringBuilder("CREATE Query: ")).append(sql).toString());
        sqlitedatabase.execSQL(sql);
        stringbuffer = new StringBuffer();
        stringbuffer.append((new StringBuilder("CREATE TABLE ")).append("service_centres").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("svc_centre_id").append(" INTEGER,").append("svc_centre_lat").append(" TEXT,").append("svc_centre_lon").append(" TEXT,").append("svc_centre_name").append(" TEXT,").append("svc_centre_cat_id").append(" INTEGER,").append("svc_centre_address").append(" TEXT,").append("svc_centre_phone").append(" TEXT,").append("svc_centre_opening_time").append(" TEXT,").append("svc_centre_closing_time").append(" TEXT);").toString());
        sql = stringbuffer.toString();
        Log.d("AppDatabaseOpenHelper", (new StringBuilder("CREATE Query: ")).append(sql).toString());
        sqlitedatabase.execSQL(sql);
        stringbuffer = new StringBuffer();
        // This mirrors service_centres except that the second column is svc_ctr_favourite_id. Keep
        // both layouts identical so that getFavouritesAndServiceCentres and
        // getServiceCentresByCategory read them the same way.
        stringbuffer.append((new StringBuilder("CREATE TABLE ")).append("svc_ctr_favourites").append("(").append("_id").append(" INTEGER PRIMARY KEY AUTOINCREMENT,").append("svc_ctr_favourite_id").append(" INTEGER,").append("svc_centre_lat").append(" TEXT,").append("svc_centre_lon").append(" TEXT,").append("svc_centre_name").append(" TEXT,").append("svc_centre_cat_id").append(" INTEGER,").append("svc_centre_address").append(" TEXT,").append("svc_centre_phone").append(" TEXT,").append("svc_centre_opening_time").append(" TEXT,").append("svc_centre_closing_time").append(" TEXT);").toString());
        sql = stringbuffer.toString();
        Log.d("AppDatabaseOpenHelper", (new StringBuilder("CREATE Query: ")).append(sql).toString());
        sqlitedatabase.execSQL(sql);
    }

}
