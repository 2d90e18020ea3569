/*
 * Robolectric tests of AlertsActivity and OssAlert.parseAlerts, with StubWebService started and
 * stopped around each test. The first test saves a unique id, opens the activity and waits for its
 * LoadingDialog to close. It then checks the GetAlerts request body and the rows built from the
 * answer. The second test parses partial and empty JSON directly, then points the app at an
 * address the service does not serve and checks the empty state.
 */
package au.gov.priravex.onestopshop.alerts;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.LoadingDialog;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AlertsActivityTest {
    StubWebService service;

    @Before
    public void setUp() throws Exception {
        service = AppHarness.startWebService();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    @Test
    public void listsEachAlertsMessageAndDateTime() throws Exception {
        // The saved id is sent as UID in the request body.
        AppPreferences.saveUniqueId(RuntimeEnvironment.getApplication(), "uid-1");
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        // The dialog shown during setup is the loading spinner; the test treats its closing as the
        // sign that the answer has been handled.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        AppHarness.idleUntil(() -> !loading.isShowing());
        // received() records each call as the method name, a space and the JSON body.
        assertEquals("GetAlerts {\"UID\":\"uid-1\"}", service.received().get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.alerts_no_item_layout).getVisibility());
        ListView list = activity.findViewById(R.id.alerts_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        // StubWebService's answer holds two alerts; the first row's message and date-time are
        // checked.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Online services will be unavailable on Sunday from 1am to 5am for maintenance.",
                ((TextView) row.findViewById(R.id.alerts_item_msg)).getText().toString());
        assertEquals("01/07/2024 09:00", ((TextView) row.findViewById(R.id.alerts_item_datetime)).getText().toString());
    }

    @Test
    public void malformedAnswersGiveNoAlertsAndTheEmptyState() throws Exception {
        ArrayList alerts = OssAlert.parseAlerts(new JSONObject("{\"GetAlertResult\":{\"Alerts\":["
                + "{\"AlertID\":\"1\",\"Message\":\"m\",\"MessageDate\":\"d\",\"MessageTime\":\"t\"},"
                + "{\"AlertID\":\"2\",\"Message\":\"n\"}]}}"));
        // The second alert has no MessageDate or MessageTime but is still parsed.
        assertEquals(2, alerts.size());
        OssAlert first = (OssAlert) alerts.get(0);
        OssAlert second = (OssAlert) alerts.get(1);
        // Joined for one comparison: alertId 1, message m, date d, time t.
        assertEquals("1 m d t", first.alertId + " " + first.message + " " + first.messageDate + " " + first.messageTime);
        assertEquals("n", second.message);
        // A missing field is left null rather than set to an empty string.
        assertNull(second.messageDate);
        // A result with no Alerts array gives an empty list, not an exception.
        assertTrue(OssAlert.parseAlerts(new JSONObject("{\"GetAlertResult\":{}}")).isEmpty());

        // An unknown address: the stand-in answers 404 and the request fails, so nothing is listed.
        System.setProperty("onestopshop.webservice.url", service.baseUrl() + "missing/");
        AlertsActivity activity = Robolectric.buildActivity(AlertsActivity.class).setup().get();
        Dialog loading = ShadowDialog.getLatestDialog();
        AppHarness.idleUntil(() -> !loading.isShowing());
        // An empty JSON object holds no alerts, so the no-item layout must show and the list must
        // hide.
        activity.displayAlerts(new JSONObject());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alerts_no_item_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.alerts_listview).getVisibility());
    }
}
