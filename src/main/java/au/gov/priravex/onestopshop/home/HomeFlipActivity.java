/*
 * Runs the home screen: a flip view of menu pages with four tiles each, a search bar revealed by
 * swiping, first-run help and push-alert registration. onCreate binds the views, builds the
 * MenuEntry list and hands it to MenuPagerAdapter. Tile clicks come back through MenuClickListener
 * to openFavourites or launchServiceList. Registration runs checkAlerts, after which
 * AlertCallback.onToken calls sendTokenToServer. Dismissing the help dialog records that it was
 * seen and then offers the one-time swipe intro.
 */
package au.gov.priravex.onestopshop.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import au.gov.priravex.onestopshop.AppPreferences;
import au.gov.priravex.onestopshop.HelpDismissListener;
import au.gov.priravex.onestopshop.IntroDialog;
import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.alerts.GcmHelper;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.favourites.FavouritesActivity;
import au.gov.priravex.onestopshop.services.ServiceListFragment;
import au.gov.priravex.onestopshop.services.ServicesListActivity;

import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;

import se.emilsjolander.flipview.FlipView;
import se.emilsjolander.flipview.OverFlipMode;

public class HomeFlipActivity extends BaseDrawerActivity implements HelpDismissListener,
        FlipView.OnFlipListener, FlipView.OnOverFlipListener {

    /**
     * Holds the entries in tile order, and an entry's list index is the id passed to
     * MenuClickListener. Index 0 must therefore stay favourites, and reordering changes which
     * service type each tile opens.
     */
    private ArrayList menuItems;
    private FlipView flipView;
    /**
     * This field and arrowDown are package-private so SearchArrowListener and SearchToggleListener
     * can change their visibility directly.
     */
    LinearLayout searchBar;
    ImageView arrowDown;
    private EditText searchInput;
    private MenuPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before bindViews, whose lookups search this content; the listener and
        // adapter setup below depends on the fields that bindViews fills.
        setMainContent(R.layout.activity_homeflip);

        // Records a screen view in the Tag Manager data layer.
        TagManager.getInstance(this).getDataLayer()
                .push("openScreen", DataLayer.mapOf("screenName", "Home Screen"));
        setTitleText("Welcome");
        bindViews();
        new GridPageAdapter(this);
        flipView.setOnFlipListener(this);
        flipView.peakNext(false);
        flipView.setOverFlipMode(OverFlipMode.RUBBER_BAND);
        flipView.setOnOverFlipListener(this);
        // This needs flipView from bindViews, so it must follow that call.
        initMenu();

        // The arrow responds to a downward swipe and the search bar to an upward one.
        arrowDown.setOnTouchListener(new SearchToggleListener(this));
        searchBar.setOnTouchListener(new SearchArrowListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // showHowToUseDialog is called on each creation until onHelpDismissed records the flag.
        if (!AppPreferences.isHelpDisplayed(this)) {
            showHowToUseDialog();
        }
        // Registration runs only when AppPreferences reports a user and no token is stored. Once
        // StoreTokenCallback saves a token, later creations skip this step.
        if (AppPreferences.hasUser(this) && GcmHelper.getToken(this).isEmpty()) {
            checkAlerts();
        }
    }

    public void bindViews() {
        searchBar = (LinearLayout) findViewById(R.id.ll_search);
        arrowDown = (ImageView) findViewById(R.id.img_arrow_down);
        flipView = (FlipView) findViewById(R.id.home_flipview);
        searchInput = (EditText) findViewById(R.id.et_search);
    }

    void initMenu() {
        menuItems = new ArrayList();
        menuItems.add(new MenuEntry(getString(R.string.qgov_favourites), R.drawable.favourites, R.color.qgov_favourites_pink));
        menuItems.add(new MenuEntry(getString(R.string.business), R.drawable.business, R.color.business_blue));
        menuItems.add(new MenuEntry(getString(R.string.emergency), R.drawable.emergency, R.color.emergency_orange));
        menuItems.add(new MenuEntry(getString(R.string.environment), R.drawable.environment, R.color.environment_green));
        menuItems.add(new MenuEntry(getString(R.string.homes), R.drawable.housing, R.color.housing_blue));
        menuItems.add(new MenuEntry(getString(R.string.recreation), R.drawable.recreation, R.color.recreation_purple));
        menuItems.add(new MenuEntry(getString(R.string.seniors), R.drawable.seniors, R.color.seniors_yellow));
        menuItems.add(new MenuEntry(getString(R.string.motoring), R.drawable.car, R.color.transport_blue));
        menuItems.add(new MenuEntry(getString(R.string.rights), R.drawable.rights, R.color.rights_red));
        adapter = new MenuPagerAdapter(this, menuItems, new MenuClickListener(this));
        flipView.setAdapter(adapter);
    }

    void showIntro() {
        // The flag is set right after show, so the intro appears at most once even if this method
        // is called again.
        if (!AppPreferences.isSwipeHelpDisplayed(this)) {
            IntroDialog dialog = new IntroDialog(this);
            dialog.show();
            AppPreferences.setSwipeHelpDisplayed(this, true);
        }
    }

    @Override
    public void onFlippedToPage(FlipView view, int position, long id) {
    }

    @Override
    public void onOverFlip(FlipView view, OverFlipMode state, boolean wentOver, float overFlipDistance, float flipDistancePerPage) {

    }


    @Override
    public void onHelpDismissed() {
        // Because the flag is recorded here, a later onCreate no longer calls showHowToUseDialog.
        AppPreferences.setHelpDisplayed(this, true);
        showIntro();
    }

    /**
     * id is the menu list index from MenuClickListener, 1 to 8 for the current list, and is passed
     * to ServicesListActivity as the SERVICE_TYPE extra.
     */
    void launchServiceList(int id) {
        Intent intent = new Intent(this, ServicesListActivity.class);
        intent.putExtra("au.gov.priravex.onestopshop.services.ServicesListActivity.SERVICE_TYPE", id);
        startActivity(intent);
    }

    void openFavourites() {
        Intent intent = new Intent(this, FavouritesActivity.class);
        startActivity(intent);
    }

    void checkAlerts() {
        // When the Play Services check fails, the device is not registered.
        if (GcmHelper.checkPlayServices(this)) {
            GcmHelper.registerDevice(this, new AlertCallback(this));
        }
    }

    /**
     * The token is stored locally only from StoreTokenCallback.onSaved, after the server accepts
     * it.
     */
    void sendTokenToServer(String token) {
        GcmHelper.sendTokenToServer(this, token, new StoreTokenCallback(this, token));
    }

    /**
     * Keeps a single ServiceListFragment under its class-name tag. The first call creates it with
     * the current search text, puts it in place of the menu panel and adds the change to the back
     * stack. Later calls show the existing fragment and pass it the new text.
     */
    void showServiceList() {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ServiceListFragment serviceListFragment = (ServiceListFragment) fm.findFragmentByTag("au.gov.priravex.onestopshop.services.ServiceListFragment");
        String searchTerm = searchInput.getText().toString();
        if (serviceListFragment == null) {
            serviceListFragment = ServiceListFragment.newInstance(searchTerm);
            ft.replace(R.id.fl_menuPanel, serviceListFragment, "au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .addToBackStack("au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        } else {
            ft.show(serviceListFragment)
                    .addToBackStack("au.gov.priravex.onestopshop.services.ServiceListFragment")
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            serviceListFragment.setSearchTerm(searchTerm);
            // While the list is showing, the fragment refreshes in place, and this return skips the
            // ft.commit() call below.
            if (serviceListFragment.isShowing()) {
                serviceListFragment.refresh();
                return;
            }
        }
        // Reached for a new fragment, or for an existing one that is not showing.
        ft.commit();
    }
}
