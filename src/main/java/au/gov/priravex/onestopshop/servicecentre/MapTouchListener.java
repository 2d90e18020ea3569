/*
 * Handles taps on the view button of an info window, opening the bound centre in an external maps
 * app through the activity's openInMaps.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.graphics.drawable.Drawable;
import android.view.View;

import au.gov.priravex.onestopshop.common.PressStateTouchListener;

import com.google.android.gms.maps.model.Marker;

class MapTouchListener extends PressStateTouchListener
{
    /**
     * Adapter whose activity receives the tap; centre is the one the window was built for.
     */
    final MarkerInfoAdapter parent;
    final ServiceCentre centre;

    MapTouchListener(final MarkerInfoAdapter parent, View view, Drawable normalDrawable, Drawable pressedDrawable, ServiceCentre centre)
    {
        super(view, normalDrawable, pressedDrawable);
        this.parent = parent;
        this.centre = centre;
    }

    @Override
    protected void onTapped(View view, Marker marker)
    {
        parent.activity.openInMaps(centre);
    }
}
