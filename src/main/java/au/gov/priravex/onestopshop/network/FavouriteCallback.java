/*
 * Response handler for the SendFavourite request that only logs the successful JSON reply.
 */
package au.gov.priravex.onestopshop.network;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

final class FavouriteCallback extends JsonHttpResponseHandler {
    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json) {
        // Failures are not overridden here, so they are left to JsonHttpResponseHandler's default
        // handling.
        Log.d("WebService", "Send favourite: " + json.toString());
    }
}
