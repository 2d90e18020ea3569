package au.gov.priravex.onestopshop.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ListView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity;
import au.gov.priravex.onestopshop.servicecentre.ServiceCentre;
import au.gov.priravex.onestopshop.services.QldService;
import au.gov.priravex.onestopshop.services.ServicesWebActivity;

import java.util.ArrayList;

/**
 * Lists saved services and service centres. Rows can be swiped and deleted, and the list is
 * rebuilt from the database every time the activity resumes.
 */
public class FavouritesActivity extends BaseDrawerActivity {

    private ListView favouritesList;
    private ArrayList favourites;
    private FavouritesAdapter adapter;
    private View emptyView;
    private View noItemsLayout;

    /**
     * Convenience method for opening a 'favourite' and loading the
     * correct viewing activity with the correct corresponding data
     *
     * @param position  Position within the collection of the favourite item
     */
    void openFavourite(int position){

        //Grab favourite item according to its position
        FavouriteItem favouriteItem = (FavouriteItem) adapter.getItem(position);

        //Determine what type of item it is and open accordingly

        //Show service info
        if (favouriteItem.getFavouriteType() == 1) {
            // A type 1 item is assumed to be a QldService, and the cast fails otherwise. The extra
            // keys must match what ServicesWebActivity reads. Types other than 1 or 2 open
            // nothing.
            Intent serviceIntent = new Intent(this, ServicesWebActivity.class);
            QldService service = (QldService) favouriteItem;
            serviceIntent.putExtra("au.gov.priravex.onestopshop.services.ServicesWebActivity.SERVICE_OBJ", service);
            serviceIntent.putExtra("SERVICE_CAT", service.getCategoryId());
            startActivity(serviceIntent);
        }

        //Show service centre info
        if (favouriteItem.getFavouriteType() == 2) {
            // A type 2 item must be a ServiceCentre. Only its centre id is passed, together with
            // the favourites-mode flag set to 1.
            Intent intent = new Intent(this, FindServiceCentreActivity.class);
            ServiceCentre serviceCentre = (ServiceCentre) favouriteItem;

            //Load it in favourites mode
            intent.putExtra("au.gov.priravex.onestopshop.servicecentre.FindServiceCentreActivity.MODE_FROM_FAVOURITES", 1);
            intent.putExtra("FindServiceCentreActivity.FAVOURITE_CENTRE_ID", serviceCentre.getFavouriteId());
            startActivity(intent);
        }
    }

    /**
     * A new database helper and adapter are made on each call, so the list always reflects what is
     * stored when the screen comes back into focus.
     */
    private void loadFavourites() {
        AppDatabaseHelper store = new AppDatabaseHelper(this);

        //Grab the favourites as an array handled by the adapter
        favourites = new ArrayList<>(store.getFavouritesAndServiceCentres());

        //Copy the resulting ArrayList reference to an adapter
        //This is populated on start up and updated every time the user deletes an item
        adapter = new FavouritesAdapter(this, favourites, new EmptyStateRefresher(this));

        //Pass the abstracted adapter to the main list view
        favouritesList.setAdapter(adapter);
    }

    /**
     * Updates the UI state so that when there are no favourite items, it will display
     * a 'You have no favourited items' text instead of the usual empty list.
     */
    final void updateEmptyState(){
        //If the adapter is not empty, simply make sure the items are visible
        if(adapter.getCount() > 0) {
            noItemsLayout.setVisibility(View.GONE);
            favouritesList.setVisibility(View.VISIBLE);
        } else { //If it is empty, modify the ui to show the empty state
            noItemsLayout.setVisibility(View.VISIBLE);
            favouritesList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling has finished.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_favourite_services);

        favouritesList = (ListView) findViewById(R.id.favourites_list);

        //Grab a reference to the empty list view layout and to the layout
        //that holds it.
        emptyView = getLayoutInflater().inflate(R.layout.layout_no_items_view, favouritesList, false);
        // updateEmptyState toggles this layout. emptyView is only registered with the ListView and
        // was inflated without being attached to it.
        noItemsLayout = findViewById(R.id.favourites_no_items_layout);

        //If a list view is empty, set an empty view.
        favouritesList.setEmptyView(emptyView);

        setTitleText("Favourites");

        // This is a placeholder only; loadFavourites replaces it and sets the adapter in onResume.
        favourites = new ArrayList();

        //Open the clicked favourite
        favouritesList.setOnItemClickListener(new FavouriteItemClickListener(this));
    }

    @Override
    protected void onResume() {
        // onResume always follows onCreate, so the list and empty-state views already exist when
        // these calls run.
        super.onResume();
        //Reload favourites when user focuses on this activity
        loadFavourites();

        //Update the empty state in case its changed
        updateEmptyState();
    }
}
