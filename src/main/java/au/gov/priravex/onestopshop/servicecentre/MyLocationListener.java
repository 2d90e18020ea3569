/*
 * Recentres the map at zoom 10 on the device's first location fix, then unregisters itself.
 */
package au.gov.priravex.onestopshop.servicecentre;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MyLocationListener implements GoogleMap.OnMyLocationChangeListener
{
    final FindServiceCentreActivity activity;

    MyLocationListener(FindServiceCentreActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onMyLocationChange(Location location)
    {
        // Null fixes are ignored, and the listener stays registered until a real fix arrives.
        if (location != null) {
            LatLng currLocation = new LatLng(location.getLatitude(), location.getLongitude());
            activity.map.animateCamera(CameraUpdateFactory.newLatLngZoom(currLocation, 10.0f));
            activity.map.setOnMyLocationChangeListener(null);    // only need to do this once, unregister listener
        }
    }
}
