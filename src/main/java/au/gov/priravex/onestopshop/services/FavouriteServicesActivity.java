/*
 * Shows saved favourite services in a swipeable list, and swaps in a "no items" layout when there
 * are none. onCreate loads a favourites cursor into a FavouritesAdapter. Each row's delete button
 * calls back through FavouritesUpdateListener into updateEmptyState, so the layout flips as soon
 * as the last favourite goes. The adapter holds the cursor until onDestroy.
 */
package au.gov.priravex.onestopshop.services;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.View;
import android.widget.ListView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;
import au.gov.priravex.onestopshop.common.BaseDrawerActivity;

public class FavouriteServicesActivity extends BaseDrawerActivity {
    ListView favouritesList;
    FavouritesAdapter adapter;
    View emptyView;
    View noItemsLayout;

    void loadFavourites() {
        Cursor favouritesCursor = new AppDatabaseHelper(this).getFavouritesCursor();
        // autoRequery is true. The FavouritesUpdateListener lets row deletions re-run the
        // empty-state check on this activity.
        adapter = new FavouritesAdapter(FavouriteServicesActivity.this,
                favouritesCursor, true, new FavouritesUpdateListener(this));

        favouritesList.setAdapter(adapter);
    }

    /**
     * Reads adapter, so loadFavourites must already have run. A count of 0 hides the list and
     * shows noItemsLayout; any positive count does the reverse.
     */
    void updateEmptyState() {
        if (adapter.getCount() > 0) {
            noItemsLayout.setVisibility(View.GONE);
            favouritesList.setVisibility(View.VISIBLE);
        } else {
            noItemsLayout.setVisibility(View.VISIBLE);
            favouritesList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        NavUtils.navigateUpFromSameTask(FavouriteServicesActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the list's cursor.
        adapter.changeCursor(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainContent(R.layout.activity_favourite_services);

        favouritesList = (ListView) findViewById(R.id.favourites_list);
        emptyView = getLayoutInflater().inflate(R.layout.layout_no_items_view, favouritesList, false);
        noItemsLayout = findViewById(R.id.favourites_no_items_layout);

        favouritesList.setEmptyView(emptyView);

        setTitleText("Favourites");

        // Must come before updateEmptyState, which reads the adapter's count and would fail on a
        // null adapter.
        loadFavourites();

        updateEmptyState();
    }
}
