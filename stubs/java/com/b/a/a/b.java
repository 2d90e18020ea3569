// Stands for the async HTTP library's client; an adapter over loopj's AsyncHttpClient.
package com.b.a.a;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import org.apache.http.HttpEntity;

public class b extends AsyncHttpClient {
    /** POSTs the entity to url off the main thread; the handler answers on its creator's looper. */
    public void a(Context context, String url, HttpEntity entity, String contentType, v handler) {
        post(context, url, entity, contentType, handler);
    }
}
