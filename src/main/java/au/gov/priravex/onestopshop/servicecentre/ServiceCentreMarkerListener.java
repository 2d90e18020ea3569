/*
 * Receives taps on map markers but adds no handling of its own.
 */
package au.gov.priravex.onestopshop.servicecentre;

class ServiceCentreMarkerListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
    final FindServiceCentreActivity activity;

    ServiceCentreMarkerListener(FindServiceCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        // Returning false lets the map run its default behaviour for the tap: it moves the camera
        // to the marker and opens its info window.
        return false;
    }
}
