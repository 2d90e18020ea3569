package au.gov.priravex.onestopshop.network;

import android.content.Context;
import android.widget.ImageView;

import au.gov.priravex.onestopshop.services.QldService;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A singleton built on AsyncHttpClient that is used for
 * sending favourites, token registration, and alert retrieval
 * to the web service.
 *
 */
public class WebService {
    /**
     * One static client shared by every request.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();
    private static WebService instance;

    /**
     * Created on first call; only loadImage needs an instance, everything else is static.
     */
    public static WebService getInstance() {
        if (instance == null) {
            instance = new WebService();
        }

        return instance;
    }

    public static void sendFavourite(Context ctx, QldService service, String uid) {
        JSONObject data = new JSONObject();

        try {
            // If a put fails, the request still goes out with the fields set before it.
            data.put("ServiceID", service.getFavouriteId());
            data.put("UID", uid);
        } catch (JSONException je) {
            je.printStackTrace();
        }

        post(ctx, "SendFavourite", data.toString(), new FavouriteCallback());
    }

    /**
     * Executes a request to the web service.
     *
     * @param ctx the application context.
     *
     * @param method the web service method to call.
     *
     * @param data the request body.
     *
     * @param callback the response handler.
     */
    public static void post(Context ctx, String method, String data, ResponseHandlerInterface callback) {
        // The method name is appended directly to the base path, so it must not start with a
        // slash.
        // The base address can be overridden with the onestopshop.webservice.url system property.
        String url = String.format("%s%s", System.getProperty("onestopshop.webservice.url", "https://webservice.example/Svc/WebService.svc/"), method);
        // On an encoding failure the error is only logged, no request is sent, and the callback is
        // never called.
        try {
            StringEntity entity = new StringEntity(data);
            // The content type is set on the entity and also passed to the client call.
            entity.setContentType("application/json");

            client.post(ctx, url, entity, "application/json", callback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads an image using Picasso.
     *
     * @param ctx the application context.
     *
     * @param iconUrl the URL of the image.
     *
     * @param view the view to use to display the image.
     */
    public void loadImage(Context ctx, String iconUrl, ImageView view) {
        Picasso.with(ctx)
                .load(iconUrl)
                .into(view);
    }
}
