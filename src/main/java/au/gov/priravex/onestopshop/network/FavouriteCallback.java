package au.gov.priravex.onestopshop.network;

import android.util.Log;

import com.b.a.a.k;

import org.apache.http.Header;
import org.json.JSONObject;

final class FavouriteCallback extends k {
    @Override
    public void a() {

    }

    @Override
    public void a(int i, Header[] headers, JSONObject json) {
        // Logs the response body; nothing else acts on it.
        Log.d("WebService", "Send favourite: " + json.toString());
    }
}
