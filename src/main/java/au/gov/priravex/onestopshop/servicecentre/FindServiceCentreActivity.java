/*
 * Map screen for finding service centres. onCreate wires the five category buttons and the search
 * box, then adds a map fragment. Once the fragment's map exists, onResume loads every centre from
 * the database, plots hidden markers and turns on the location layer, guarded so this happens
 * once. After that, marker visibility comes from the filter flags or from search, whichever ran
 * last. The info window listeners call back into showCallOptions, openInMaps and toggleFavourite.
 * The helper listener classes in this package read and write the centre list, its markers and the
 * filter flags directly.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.common.MapWrapperLayout;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

public class FindServiceCentreActivity extends BaseDrawerActivity
{
    /**
     * Initial camera target, used at zoom 10 when the fragment is created. MyLocationListener
     * later moves the camera to the device's first fix.
     */
    static final LatLng DEFAULT_LOCATION = new LatLng(-27.472062, 153.023545);

    SupportMapFragment mapFragment;

    /**
     * Null until the fragment has a map; onResume assigns it before any centres are loaded.
     */
    GoogleMap map;

    /**
     * Layout that hosts the map fragment and is given the map and each built info window view.
     */
    MapWrapperLayout mapWrapper;

    EditText searchText;

    /**
     * Raw list of ServiceCentre objects, null until loadServiceCentres runs. Each entry's marker
     * is set when plotMarkers runs.
     */
    ArrayList serviceCentres;

    /**
     * Per-category flags flipped by ToggleClickListener. All start false, matching the markers,
     * which addMarkers creates hidden.
     */
    boolean healthFilter = false;
    boolean qgapsFilter = false;
    boolean transportFilter = false;
    boolean childSafetyFilter = false;
    boolean deptJusticeFilter = false;

    /**
     * Set once the map has been fetched and the centres plotted, so later resumes skip the reload.
     */
    boolean mapInitialised = false;

    /**
     * Converts dp to whole pixels, rounding to the nearest value. For example, 30 dp at density
     * 1.5 gives 45 + 0.5 = 45.5, cast to 45; at density 2.0 it gives 60.
     */
    public static int dpToPx(Context context, float dp)
    {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }

    /**
     * Does nothing while map is null.
     */
    void clearMap()
    {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Linear scan that maps a marker back to its centre, returning null when no centre owns it. It
     * needs serviceCentres loaded and every marker set, as plotMarkers leaves them.
     */
    ServiceCentre findCentreByMarker(Marker marker)
    {
        final int N = serviceCentres.size();

        for (int i = 0; i < N; i++) {
            final ServiceCentre centre = (ServiceCentre)serviceCentres.get(i);
            if (centre.marker.equals(marker)) {
                return centre;
            }
        }
        return null;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();

        NavUtils.navigateUpFromSameTask(this);
    }

    void openInMaps(final ServiceCentre centre)
    {
        // Asks a maps app to search the centre's coordinates, using the name as the label. For
        // example, latitude -27.5, longitude 153.0 and name Central give
        // geo:0,0?q=-27.5,153.0(Central).
        Uri geoLocation = Uri.parse(String.format("geo:0,0?q=%s,%s(%s)", centre.latitude, centre.longitude, centre.name));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(geoLocation);

        // resolveActivity is null when no installed app accepts the intent, and startActivity
        // would then throw, so the toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
        else {
            // Display error if map apps not available (unlikely)
            Toast.makeText(FindServiceCentreActivity.this, "No apps can handle the request.", Toast.LENGTH_SHORT)
                .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setMainContent(R.layout.activity_find_service_centre);
        setTitleText("Find a service centre");

        // Find buttons
        final ToggleClickListener clickListener = new ToggleClickListener(this);

        // These ids must match the switch cases in ToggleClickListener, which picks the flag to
        // flip by view id.
        final View hsCentreBtn = findViewById(R.id.svc_centre_health_btn);
        final View qgapsCentreBtn = findViewById(R.id.svc_centre_qgaps_btn);
        final View transportCentreBtn = findViewById(R.id.svc_centre_transport_btn);
        final View childSafetyCentreBtn = findViewById(R.id.svc_centre_child_safety_btn);
        final View djCentreBtn = findViewById(R.id.svc_centre_dept_justice_btn);

        mapWrapper = (MapWrapperLayout)findViewById(R.id.service_centre_map_panel);
        searchText = (EditText)findViewById(R.id.svc_centre_search_text);

        hsCentreBtn.setOnClickListener(clickListener);
        qgapsCentreBtn.setOnClickListener(clickListener);
        transportCentreBtn.setOnClickListener(clickListener);
        childSafetyCentreBtn.setOnClickListener(clickListener);
        djCentreBtn.setOnClickListener(clickListener);

        // Editor actions run search directly; text changes go to SearchTextWatcher.
        searchText.setOnEditorActionListener(new SearchActionListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));

        // This only starts the fragment transaction; the map itself is obtained in onResume.
        createMap();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Prevents duplicate map load
        if (!mapInitialised) {
            // The fragment commit is asynchronous, so getMap can still be null here; if it is, the
            // block runs again on the next resume.
            if (mapFragment != null) {
                GoogleMap googleMap = mapFragment.getMap();
                if (googleMap != null) {
                    this.map = googleMap;

                    // Gives the wrapper the live map, which it needs before getInfoWindow passes
                    // it marker views.
                    mapWrapper.setMap(map, dpToPx(this, 30));

                    // This order is required: map must be set before loading, because plotMarkers
                    // and addMarkers draw on it.
                    setupMyLocation();
                    loadServiceCentres();
                    mapInitialised = true;
                }
            }
        }

        // Check for selected services from the Favourites pane
        Intent intent = getIntent();
        // The extra defaults to 0 when absent, which skips focusing. The same intent is read on
        // every resume, so a launch from favourites refocuses the centre each time the screen
        // returns.
        int showPanel = intent.getIntExtra("au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity.MODE_FROM_FAVOURITES", 0);

        // serviceCentres is checked because focusFavouriteCentre scans it.
        if (showPanel == 1 && serviceCentres != null) {
            focusFavouriteCentre();
        }

        refreshOnResume();
    }

    /**
     * Rebuilds an open info window, so its favourite icon shows the stored state after a return
     * from another screen. Does nothing before the centres are loaded.
     */
    void refreshOnResume()
    {
        if (serviceCentres != null) {
            for (Object centre : serviceCentres) {
                Marker marker = ((ServiceCentre)centre).marker;
                if (marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
            }
        }
    }

    // Find an intent.extra target centre and zoom/highlight the marker
    void focusFavouriteCentre()
    {
        Intent intent = getIntent();
        // A missing extra gives 0, which would match a centre whose favouriteId is 0.
        int favouriteId = intent.getIntExtra("FindServiceCentreActivity.FAVOURITE_CENTRE_ID", 0);
        // Needs serviceCentres loaded, which only happens after the map block in onResume;
        // onResume skips this call until then.
        int numCentres = serviceCentres.size();

        ServiceCentre centre = null;

        // centre is reset to null on each mismatch, so after the loop it holds the first match, or
        // null when none matched.
        for (int i = 0; i < numCentres; ++i) {
            centre = (ServiceCentre)serviceCentres.get(i);
            if (centre.favouriteId == favouriteId) {
                break;
            }
            else {
                centre = null;
            }
        }

        if (centre != null) {
            // The camera pans without changing zoom. The marker is made visible because markers
            // start hidden.
            map.moveCamera(CameraUpdateFactory.newLatLng(centre.marker.getPosition()));
            centre.marker.setVisible(true);
            centre.marker.showInfoWindow();
        }
    }

    void search()
    {
        // Lower-case to allow for mixed case searches
        String searchString = searchText.getText().toString().toLowerCase();

        // Collects the matches for zoomToCentres. An empty search string matches every centre,
        // because contains("") is true.
        ArrayList searchResults = new ArrayList();

        int numCentres = serviceCentres.size();

        for (int i = 0; i < numCentres; i++) {
            final ServiceCentre centre = (ServiceCentre)serviceCentres.get(i);

            // Ignore case of search and service centre fields
            boolean match = centre.name.toLowerCase().contains(searchString.toLowerCase()) ||
                            centre.address.toLowerCase().contains(searchString);

            // Update marker if centre matches the search criteria.
            Marker marker = centre.marker;

            // Search overrides the category flags: matches are shown and every other marker is
            // hidden, whatever the flags say.
            if (match) {
                marker.setVisible(true);
                searchResults.add(centre);
            }
            else {
                marker.setVisible(false);
            }
        }

        // With no match, all markers are now hidden and the camera stays where it was.
        if (searchResults.size() > 0) {
            zoomToCentres(searchResults);
        }
        else {
            AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("No service centre found")
                .setNeutralButton("OK", new DialogDismissListener(this))
                .create();

            dialog.show();
        }
    }

    /**
     * Replaces the list wholesale; plotMarkers then clears the map and adds a fresh marker for
     * each centre.
     */
    void loadServiceCentres()
    {
        // Get all service centres.
        serviceCentres = new AppDatabaseHelper(this).getServiceCentresByCategory(-1);

        // Put markers on map
        plotMarkers();
    }

    /**
     * Shows the my-location layer without its built-in button; MyLocationListener moves the camera
     * once, on the first fix.
     */
    void setupMyLocation()
    {
        if (map != null) {
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(false);
            map.setOnMyLocationChangeListener(new MyLocationListener(this));
        }
    }

    /**
     * Starts the camera at DEFAULT_LOCATION, zoom 10, and swaps the fragment into the wrapper
     * panel. map may still be null after this, because the commit runs later.
     */
    void createMap()
    {
        GoogleMapOptions options = new GoogleMapOptions()
            .h(false)
            .camera(CameraPosition.fromLatLngZoom(DEFAULT_LOCATION, 10.0f));

        mapFragment = SupportMapFragment.newInstance(options);

        getSupportFragmentManager().beginTransaction()
            .replace(R.id.service_centre_map_panel, mapFragment, "MapFrag")
            .commit();

        map = mapFragment.getMap();
    }

    void plotMarkers()
    {
        // clearMap removes old markers first, so replotting does not duplicate them.
        if (mapFragment != null && mapFragment.getMap() != null) {
            clearMap();

            ServiceCentre.addMarkers(serviceCentres, map);

            // The adapter and click listener are installed after the markers exist, since both
            // look up centres by marker.
            map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
            map.setOnMarkerClickListener(new ServiceCentreMarkerListener(this));
        }
    }

    void zoomToCentres(final ArrayList targetCentres)
    {
        // Zero centres leave the camera unchanged.
        int numCentres = targetCentres.size();

        // Adjust map to show all markers on screen.
        if (numCentres == 1) {
            // Use the first centre if only one result.
            ServiceCentre target = (ServiceCentre)targetCentres.get(0);
            // A single match is centred at zoom 8.
            mapFragment.getMap().animateCamera(CameraUpdateFactory.newLatLngZoom(target.getLatLng(), 8.0f));
        }
        else if (numCentres > 1) {
            // With several matches, the bounds grow to include each centre, then the camera fits
            // them with 100 pixels of padding.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (Object centre : targetCentres) {
                final ServiceCentre cent = (ServiceCentre)centre;
                builder.include(cent.getLatLng());
            }

            LatLngBounds bounds = builder.build();
            int padding = 100;

            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
            map.animateCamera(cu);
        }
    }

    /**
     * A null centre is ignored.
     */
    void showCallOptions(final ServiceCentre centre)
    {
        // Show call selection (via AlertDialog) for service centres with phone numbers.
        if (centre != null) {
            if (centre.hasPhone()) {
                // A phone value made only of commas splits into zero entries; then neither branch
                // below runs and nothing happens.
                final String[] phoneNumbers = centre.getPhoneNumbers();
                final int numPhoneNumbers = phoneNumbers.length;

                // Several numbers offer a choice; a single one is dialled at once.
                if (numPhoneNumbers > 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(FindServiceCentreActivity.this)
                        .setTitle("Call:")
                        .setItems(phoneNumbers, new ServiceCentreDialogListener(this, phoneNumbers));

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                else if (numPhoneNumbers == 1) {
                    dialNumber(phoneNumbers[0]);
                }
            }
            else {
                Toast.makeText(FindServiceCentreActivity.this, "No phone number.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void dialNumber(final String phoneNumber)
    {
        // ACTION_CALL places the call directly instead of opening the dialler. Any exception,
        // including the case where no app handles it, is only printed, and the user sees no
        // message.
        Intent intent = new Intent(Intent.ACTION_CALL);

        try {
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        }
        catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored state and writes the opposite, using a new helper for each call. Callers
     * that show an icon read the state again afterwards.
     */
    void toggleFavourite(final ServiceCentre centre)
    {
        AppDatabaseHelper databaseHelper = new AppDatabaseHelper(FindServiceCentreActivity.this);

        if (!databaseHelper.isServiceCentreFavourite(centre)) {
            // Add to the database
            databaseHelper.addServiceCentreFavourite(centre);
        }
        else {
            // Remove from the database (don't ask for confirmation)
            databaseHelper.removeServiceCentreFavourite(centre);
        }
    }

    /**
     * Categories 1, 3, 4, 5 and 6 follow healthFilter, qgapsFilter, transportFilter,
     * childSafetyFilter and deptJusticeFilter. This needs serviceCentres loaded.
     */
    void updateMarkerVisibility()
    {
        final int N = serviceCentres.size();

        // Update markers based on currently selected categories.
        for (int i = 0; i < N; i++) {
            final ServiceCentre centre = (ServiceCentre)serviceCentres.get(i);
            Marker marker = centre.marker;

            switch (centre.getCategoryId()) {
                case 1:
                    marker.setVisible(healthFilter);
                    break;

                case 3:
                    marker.setVisible(qgapsFilter);
                    break;

                case 4:
                    marker.setVisible(transportFilter);
                    break;

                case 5:
                    marker.setVisible(childSafetyFilter);
                    break;

                case 6:
                    marker.setVisible(deptJusticeFilter);
                    break;

                // Any other category, such as 2, keeps its current visibility: hidden, unless a
                // search showed it.
                default:
                    break;
            }
        }
    }
}
