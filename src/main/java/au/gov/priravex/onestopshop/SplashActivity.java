/*
 * Start-up screen that refreshes local data and then routes to home or registration. The requests
 * run one after another through SplashHandler: UpdateActiveTime finishes with message 0, which
 * fetches services, whose finish sends 1 for tips, then 2 for service centres, then 3 to choose
 * the next screen. Each handler sends its message from onFinish, so a failed request does not stop
 * the chain. Successful replies go to the store methods, and each of these clears its table before
 * saving the new JSON. Tag Manager loading runs alongside and does not hold up navigation.
 */
package au.gov.priravex.onestopshop;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.network.ConnectivityChecker;
import au.gov.priravex.onestopshop.network.WebService;
import au.gov.priravex.onestopshop.home.HomeFlipActivity;
import au.gov.priravex.onestopshop.registration.RegistrationActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tagmanager.TagManager;

import io.fabric.sdk.android.Fabric;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static so the response handlers can post to it; it must be set before any request finishes,
     * and onCreate assigns it before starting the first one.
     */
    static Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);
        handler = new SplashHandler(this);
        // Starts the request chain after the handler field above has been assigned.
        updateActiveTime();
        initTagManager();
    }

    void initTagManager() {
        TagManager tagManager = TagManager.getInstance(this);
        tagManager.setVerboseLoggingEnabled(true);
        // Prefers a non-default container, uses the bundled raw container as a fallback, and waits
        // at most 2 seconds for the callback.
        tagManager.loadContainerPreferNonDefault(getString(R.string.gtm_container_id),
                        R.raw.gtm_default_container)
                .setResultCallback(new ContainerLoadListener(this), 2L, TimeUnit.SECONDS);
    }

    void updateActiveTime() {
        JSONObject postParam = new JSONObject();
        String uid = AppPreferences.getUniqueId(this);
        try {
            // Sends the stored id, which is "" when none has been saved.
            postParam.put("UID", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The blocking offline alert appears only when the device is offline and help has never
        // been dismissed; once help has been seen, the request is sent even when offline and the
        // chain moves on through its failures.
        if (!ConnectivityChecker.isConnected(this)
                && !AppPreferences.isHelpDisplayed(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("No Internet Connection")
                    .setMessage("No internet connection to retrieve data.")
                    .setNeutralButton("OK", new ExitOnClickListener(this))
                    .setCancelable(false).create().show();
        } else {
            WebService.post(this, "UpdateActiveTime", postParam.toString(),
                    new UpdateActiveTimeHandler(this));
        }
    }

    void fetchServices() {
        JSONObject postParam = new JSONObject();
        WebService.post(this, "GetServices", postParam.toString(),
                new GetServicesHandler(this));
    }

    void fetchTips() {
        // Sends an empty body, while fetchServices posts an empty JSON object.
        WebService.post(this, "GetTips", "", new GetTipsHandler(this));
    }

    void fetchServiceCenters() {
        WebService.post(this, "GetServiceCenters", "",
                new GetServiceCentersHandler(this));
    }

    void openHome() {
        startActivity(new Intent(this, HomeFlipActivity.class));
        // finish() removes the splash screen, so Back does not return to it.
        finish();
    }

    void openRegistration() {
        startActivity(new Intent(this, RegistrationActivity.class));
        finish();
    }

    void storeServices(JSONObject jsonObject) {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        // Clearing first means the table afterwards holds only the services from this response.
        dbHelper.clearServices();
        dbHelper.saveServices(jsonObject);
    }

    void storeTips(JSONObject jsonObject) {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        dbHelper.clearTips();
        dbHelper.saveTips(jsonObject);
    }

    void storeServiceCenters(JSONObject jsonObject) {
        AppDatabaseHelper dbHelper = new AppDatabaseHelper(this);
        dbHelper.clearServiceCentres();
        dbHelper.saveServiceCentres(jsonObject);
    }
}
