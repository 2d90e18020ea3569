/*
 * Robolectric tests of TipsActivity over tips served by a stub web service. setUp starts the
 * service, loads the app's data from it and registers an accelerometer before building the
 * activity, and tearDown stops the service. The tests cover the pager's first of three tips and
 * its image, a left swipe to the second tip, the share chooser, the image opening the tip page in
 * BrowserActivity, and a shake moving to the next tip.
 */
package au.gov.priravex.onestopshop.tips;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.AppHarness;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BrowserActivity;
import au.gov.priravex.onestopshop.stubs.StubWebService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that ShakeDetector reads Robolectric's clock, which stands still between events.
@Config(instrumentedPackages = "au.gov.priravex.onestopshop.tips")
public class TipsActivityTest {
    StubWebService service;
    TipsActivity activity;

    @Before
    public void setUp() throws Exception {
        // Data is loaded before the activity is built because the tests read the tips straight
        // after setup.
        service = AppHarness.startWebService();
        AppHarness.loadData(RuntimeEnvironment.getApplication(), service);
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Added before the activity starts so that it finds an accelerometer to listen to.
        // shakeGoesToTheNextTip reaches the activity only through listeners registered with this
        // manager.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity = Robolectric.buildActivity(TipsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        service.stop();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagerShowsStoredTipsWithPageLabelsAndImage() throws Exception {
        assertEquals("Renew your rego online", text(R.id.tv_header));
        assertEquals("1", text(R.id.tv_currPage));
        assertEquals("3", text(R.id.tv_pageCount));
        ImageView image = activity.findViewById(R.id.imgv_url);
        // Picasso hands finished images to the main thread in batches 200 ms apart.
        AppHarness.idleUntil(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return image.getDrawable() != null;
        });

        View pager = activity.findViewById(R.id.vpager_tips);
        // Down at x 250 and up at x 50 with no vertical change is a 200 px leftward swipe, past
        // the pager's touch slop, so the pager moves forward one page.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 250, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 100, 0));
        assertEquals("Get ready for storm season", text(R.id.tv_header));
        assertEquals("2", text(R.id.tv_currPage));
    }

    @Test
    public void shareOffersAChooserAndImageOpensTheTipPage() {
        activity.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent itself is wrapped in the chooser's EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Renew your rego online\n\nYou can renew your vehicle registration online in a few minutes.",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.imgv_url).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.priravex.gov.au/transport/rego", browser.getStringExtra("WEB_URL"));
    }

    @Test
    public void shakeGoesToTheNextTip() {
        ShadowSensorManager sensors = shadowOf(activity.getSystemService(SensorManager.class));
        // The same 40, 0, 40, 0 swings that fire once in ShakeDetectorTest, sent to the sensor
        // manager's listeners with no time between them.
        for (float x : new float[] {40, 0, 40, 0}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {x, 0, 0}).build());
        }
        assertEquals("2", text(R.id.tv_currPage));
        assertEquals("Get ready for storm season", text(R.id.tv_header));
    }
}
