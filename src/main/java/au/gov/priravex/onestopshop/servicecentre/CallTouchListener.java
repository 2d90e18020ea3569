/*
 * Handles taps on the call button of a service centre's info window. When the inherited
 * press-state logic reports a tap, it passes the bound centre to the activity's showCallOptions,
 * which either dials or offers a choice of numbers.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.graphics.drawable.Drawable;
import android.view.View;

import au.gov.priravex.onestopshop.common.PressStateTouchListener;

import com.google.android.gms.maps.model.Marker;

class CallTouchListener extends PressStateTouchListener
{
    final MarkerInfoAdapter parent;
    final ServiceCentre centre;

    CallTouchListener(final MarkerInfoAdapter parent, View view, Drawable normalDrawable, Drawable pressedDrawable, ServiceCentre centre)
    {
        super(view, normalDrawable, pressedDrawable);
        this.parent = parent;
        this.centre = centre;
    }

    @Override
    protected void onTapped(View view, Marker marker)
    {
        parent.activity.showCallOptions(centre);
    }
}
