/*
 * Builds the custom info window for a service centre marker. Each call inflates a fresh view and
 * finds the centre that owns the marker. It fills in the name, phone and address, colours the
 * header by category and picks the favourite icon from the database. It also attaches call, map
 * and favourite touch listeners that call back into FindServiceCentreActivity. The finished view
 * goes to the activity's map wrapper with its marker, and the map runs this method again whenever
 * showInfoWindow is called.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import au.gov.priravex.onestopshop.R;
import au.gov.priravex.onestopshop.database.AppDatabaseHelper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter
{
    final FindServiceCentreActivity activity;

    MarkerInfoAdapter(final FindServiceCentreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(final Marker marker)
    {
        // Inflated with no parent. If no centre owns the marker, this empty layout is returned as
        // it is.
        View infoView = activity.getLayoutInflater().inflate(R.layout.map_marker_service_centre, null);

        ServiceCentre selected = activity.findCentreByMarker(marker);
        if (selected != null) {
            Drawable defaultBG = activity.getResources().getDrawable(R.drawable.default_gray_rounded_btn_bg);
            // The header colour follows the centre's category; unmapped categories fall back to
            // pink.
            int categoryColour = activity.getResources().getColor(selected.getColorRes());

            final TextView titleText = (TextView)infoView.findViewById(R.id.marker_service_centre_title_text);
            final TextView phoneText = (TextView)infoView.findViewById(R.id.marker_service_centre_phone_text);
            final TextView addressText = (TextView)infoView.findViewById(R.id.marker_service_centre_address_text);
            final ImageView faveIcon = (ImageView)infoView.findViewById(R.id.marker_service_centre_fave_icon);

            final View faveLayout = infoView.findViewById(R.id.marker_service_centre_fave_layout);
            final Button faveBtn = (Button)infoView.findViewById(R.id.marker_service_centre_fave_btn);
            final Button callBtn = (Button)infoView.findViewById(R.id.marker_service_centre_call_btn);
            final Button mapBtn = (Button)infoView.findViewById(R.id.marker_service_centre_view_btn);

            faveLayout.setBackgroundColor(categoryColour);

            // The icon reflects the stored state each time the window is built: plus when the
            // centre is not a favourite, heart when it is.
            AppDatabaseHelper databaseHelper = new AppDatabaseHelper(activity.getApplicationContext());
            if (!databaseHelper.isServiceCentreFavourite(selected)) {
                faveIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.plus_white));
            }
            else {
                faveIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.heart_white));
            }

            // Add button handlers
            callBtn.setOnTouchListener(new CallTouchListener(this, callBtn, defaultBG, defaultBG, selected));
            mapBtn.setOnTouchListener(new MapTouchListener(this, mapBtn, defaultBG, defaultBG, selected));
            // The favourite listener also gets the icon and the marker, so it can update the icon
            // and reshow this window after a toggle.
            faveBtn.setOnTouchListener(new FaveTouchListener(this, faveBtn, defaultBG, defaultBG, selected, faveIcon, marker));

            titleText.setText(selected.getName());
            phoneText.setText(selected.getPhone());
            addressText.setText(selected.getAddress());

            // Registers the live view with the wrapper for this marker; the wrapper was given the
            // map in onResume.
            activity.mapWrapper.setMarkerView(marker, infoView);
        }

        return infoView;
    }

    /**
     * Never used here: getInfoWindow always returns a view, and the map falls back to
     * getInfoContents only when that is null.
     */
    @Override
    public View getInfoContents(Marker marker)
    {
        return null;
    }
}
