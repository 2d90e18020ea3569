package au.gov.priravex.onestopshop;

import android.content.Context;
import android.os.Looper;

import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: starts the stand-in web service and points the app at it, runs the main
 * looper where the app's web answers arrive, and stores the stand-in's data as the splash does.
 */
public final class AppHarness {

    public static StubWebService startWebService() throws Exception {
        StubWebService service = StubWebService.start();
        System.setProperty("onestopshop.webservice.url", service.baseUrl());
        return service;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Stores the stand-in's services, tips and service centres through AppDatabaseHelper. */
    public static void loadData(Context context, StubWebService service) throws Exception {
        AppDatabaseHelper database = new AppDatabaseHelper(context);
        database.saveServices(post(service, "GetServices"));
        database.saveTips(post(service, "GetTips"));
        database.saveServiceCentres(post(service, "GetServiceCenters"));
    }

    static JSONObject post(StubWebService service, String method) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(service.baseUrl() + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream os = connection.getOutputStream()) {
            os.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream is = connection.getInputStream()) {
            return new JSONObject(new String(is.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
