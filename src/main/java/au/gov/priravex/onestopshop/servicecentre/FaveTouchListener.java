/*
 * Toggles a centre's favourite state from its info window, then redraws the window so the new
 * state shows.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.common.PressStateTouchListener;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.google.android.gms.maps.model.Marker;

/**
 * Info window favourite button. infoWindowMarker is the marker the window was built for, and the marker
 * parameter of onTapped is not used.
 */
class FaveTouchListener extends PressStateTouchListener
{
    final MarkerInfoAdapter parent;
    final ServiceCentre centre;
    final ImageView icon;
    final Marker infoWindowMarker;

    FaveTouchListener(final MarkerInfoAdapter parent, View view, Drawable normalDrawable, Drawable pressedDrawable, ServiceCentre centre, ImageView icon, Marker infoWindowMarker)
    {
        super(view, normalDrawable, pressedDrawable);
        this.parent = parent;
        this.centre = centre;
        this.icon = icon;
        this.infoWindowMarker = infoWindowMarker;
    }

    @Override
    protected void onTapped(View view, Marker marker)
    {
        // Flips the stored state first, because the icon choice below reads it back from the
        // database instead of assuming it.
        parent.activity.toggleFavourite(centre);

        AppDatabaseHelper databaseHelper = new AppDatabaseHelper(parent.activity.getApplicationContext());

        // The icon is plus when the centre is not a favourite and heart when it is. The later
        // showInfoWindow call makes the map rebuild the window through the adapter, because a
        // shown window does not follow later view changes.
        if (!databaseHelper.isServiceCentreFavourite(centre)) {
            icon.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.plus_white));
        }
        else {
            icon.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.heart_white));
        }

        // Redraw marker
        infoWindowMarker.showInfoWindow();
    }
}
