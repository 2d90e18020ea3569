// Stands for the async HTTP library's JSON response handler; an adapter over loopj's
// JsonHttpResponseHandler: a() on finish, a(int, Header[], JSONObject) on success and a(int,
// Header[], String, Throwable) on failure.
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

public class k extends JsonHttpResponseHandler implements v {
    public void a() {
    }

    public void a(int statusCode, Header[] headers, String responseBody, Throwable error) {
    }

    public void a(int statusCode, Header[] headers, JSONObject response) {
    }

    @Override
    public void onFinish() {
        a();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        a(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        a(statusCode, headers, responseBody, error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
        a(statusCode, headers, response == null ? null : response.toString(), error);
    }
}
