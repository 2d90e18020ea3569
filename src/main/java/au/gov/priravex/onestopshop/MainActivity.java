/*
 * Home screen inside the drawer layout, with category images, a collapsible search panel and a
 * search field. Taps go to listeners in this package, which call back into its package-private
 * fields and methods. showServiceList reuses or creates a tagged ServiceListFragment in the menu
 * panel. On creation it records a screen view with Tag Manager, calls showHowToUseDialog until the
 * help flag is set, and registers for push alerts when a user is saved but GcmHelper holds no
 * token. Registration then passes through MainAlertCallback to sendTokenToServer and on to
 * StoreTokenListener.
 */
package au.gov.priravex.onestopshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.services.ServiceListFragment;
import au.gov.priravex.onestopshop.services.ServicesListActivity;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

public class MainActivity extends BaseDrawerActivity implements HelpDismissListener {

    /**
     * Package-private so that SearchToggleListener and ArrowToggleListener can hide and show it.
     */
    ImageView arrowDownImage;
    private ImageView arrowUpImage;
    private ImageView driversImage;
    private ImageView familiesImage, seniorsImage, seeAllImage;
    private EditText searchField;
    /**
     * Search panel toggled by the two arrow listeners; it is package-private so they can reach it.
     */
    LinearLayout searchLayout;
    /**
     * Set by showServiceList and null until that first runs, which scrollServiceListToTop checks.
     */
    ServiceListFragment serviceListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_main);
        // Sends an openScreen event with screenName "Home Screen" each time the activity is
        // created.
        TagManager.getInstance(this).getDataLayer()
                .push("openScreen", DataLayer.mapOf("screenName", "Home Screen"));
        // Views must be bound before the listeners below are attached, or those calls would hit
        // null fields.
        bindViews();
        setTitleText("Welcome");
        arrowDownImage.setOnClickListener(new SearchToggleListener(this));
        arrowUpImage.setOnClickListener(new ArrowToggleListener(this));
        driversImage.setOnClickListener(new DriversClickListener(this));
        familiesImage.setOnClickListener(new FamiliesClickListener(this));
        seniorsImage.setOnClickListener(new SeniorsClickListener(this));
        seeAllImage.setOnClickListener(new FavouritesClickListener(this));
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        // onHelpDismissed sets this flag, so help appears on each creation until it has been
        // dismissed once.
        if (!AppPreferences.isHelpDisplayed(this)) {
            showHowToUseDialog();
        }
        // Registration runs only when a user is saved and GcmHelper returns an empty token.
        if (AppPreferences.hasUser(this) && GcmHelper.getToken(this).isEmpty()) {
            checkAlerts();
        }
        setActionBarClickListener(new ScrollToTopClickListener(this));
    }

    public void bindViews() {
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        arrowDownImage = (ImageView) findViewById(R.id.img_arrow_down);
        arrowUpImage = (ImageView) findViewById(R.id.img_arrow_up);
        driversImage = (ImageView) findViewById(R.id.img_drivers);
        familiesImage = (ImageView) findViewById(R.id.img_families);
        seniorsImage = (ImageView) findViewById(R.id.img_seniors);
        seeAllImage = (ImageView) findViewById(R.id.img_seeall);
        searchField = (EditText) findViewById(R.id.et_search);
    }

    void showServiceList() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looked up by tag each time, so an existing fragment is reused rather than added again.
        serviceListFragment = (ServiceListFragment) fragmentManager.findFragmentByTag("au.gov.priravex.onestopshop.services.ServiceListFragment");
        String keyword = searchField.getText().toString();
        // On the first search the fragment is created with the current text and put into the menu
        // panel with a back-stack entry.
        if (serviceListFragment == null) {
            serviceListFragment = ServiceListFragment.newInstance(keyword);
            transaction.replace(R.id.fl_menuPanel, serviceListFragment, "au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .addToBackStack("au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            transaction.show(serviceListFragment).addToBackStack("au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            // The existing fragment receives the latest keyword before it is shown or refreshed.
            serviceListFragment.setSearchTerm(keyword);
            // When isShowing() is true the list refreshes in place and the method returns without
            // reaching transaction.commit().
            if (serviceListFragment.isShowing()) {
                serviceListFragment.refresh();
                return;
            }
        }
        transaction.commit();
    }

    void scrollServiceListToTop() {
        // Both checks skip the scroll when no list has been created yet or when it is not showing.
        if (serviceListFragment != null && serviceListFragment.isShowing()) {
            serviceListFragment.scrollToTop();
        }
    }

    /**
     * The token is handed on so that StoreTokenListener can save it locally once the send reports
     * success.
     */
    void sendTokenToServer(String token) {
        GcmHelper.sendTokenToServer(this, token, new StoreTokenListener(this, token));
    }

    void checkAlerts() {
        // Registration starts only when GcmHelper reports that Play services are available.
        if (GcmHelper.checkPlayServices(this)) {
            GcmHelper.registerDevice(this, new MainAlertCallback(this));
        }
    }

    void openServiceList(int serviceType) {
        Intent intent = new Intent(this, ServicesListActivity.class);
        // The service type travels in this extra; for example, SeniorsClickListener passes 6.
        intent.putExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", serviceType);
        startActivity(intent);
    }

    @Override
    public void onHelpDismissed() {
        // Saving the flag stops later onCreate calls from showing help again, and it also changes
        // SplashActivity's offline check, which alerts only before help has been seen.
        AppPreferences.setHelpDisplayed(this, true);
    }
}
