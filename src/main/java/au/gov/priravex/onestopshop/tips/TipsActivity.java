/*
 * Shows the tips as swipeable pages with labels for the current page and the total count, and
 * turns a phone shake into a move to the next page. onCreate loads the tips from the database into
 * a list shared with the pager adapter. It then wires the page change listener that refreshes the
 * labels and prepares the shake detector. The accelerometer listener is registered only between
 * onResume and onPause.
 */
package au.gov.priravex.onestopshop.tips;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;

public class TipsActivity extends BaseDrawerActivity {
    ViewPager viewPager;
    private TipsPagerAdapter adapter;
    private TextView pageNumber;
    private TextView pageCount;
    /**
     * This is the same list object the adapter holds, so adding to it here changes what the pager
     * shows once the adapter is notified.
     */
    private ArrayList tips;
    private SensorManager sensorManager;
    private ShakeDetector shakeDetector;

    void updatePageLabels() {
        // The label is 1-based: the first page, index 0, shows 1.
        pageNumber.setText(String.valueOf(viewPager.getCurrentItem() + 1));
        pageCount.setText(String.valueOf(adapter.getCount()));
    }

    void loadTips() {
        AppDatabaseHelper databaseHelper = new AppDatabaseHelper(this);
        // This appends rather than replaces, so each call adds the database tips to the list
        // again.
        tips.addAll(databaseHelper.getTips());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainContent(R.layout.activity_tips);
        TagManager.getInstance(this).getDataLayer().push("openScreen", DataLayer.mapOf("screenName", "Tips Screen Android"));


        viewPager = (ViewPager) findViewById(R.id.vpager_tips);
        pageNumber = (TextView) findViewById(R.id.tv_currPage);
        pageCount = (TextView) findViewById(R.id.tv_pageCount);

        // The list must exist before the adapter is built and before loadTips runs, since both use
        // it.
        this.tips = new ArrayList();
        adapter = new TipsPagerAdapter(this, this.tips);

        setTitleText("Tips");
        loadTips();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new TipsPageChangeListener(this));
        // This call is needed because the page change listener fires only when the page changes,
        // not for the page shown first.
        updatePageLabels();

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        shakeDetector = new ShakeDetector();
        shakeDetector.setListener(new ShakeNextPageListener(this));

    }

    @Override
    protected void onPause() {
        // Unregistering on pause stops accelerometer events, and with them shake paging, while the
        // screen is not in front.
        sensorManager.unregisterListener(shakeDetector);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detector is re-registered on every resume at the UI sampling rate, pairing with the
        // unregister in onPause.
        sensorManager.registerListener(shakeDetector, sensorManager.getDefaultSensor(
                Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }
}
