// Stand-in for the maps library's Marker: a point on a stand-in GoogleMap.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {
    final GoogleMap map;
    final LatLng position;
    public final BitmapDescriptor icon;
    public boolean visible = true;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.position;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Hiding a marker closes its info window. */
    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible && isInfoWindowShown()) {
            map.hideInfoWindow();
        }
    }

    /** (Re)builds the window through the map's InfoWindowAdapter. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return map.infoMarker == this;
    }
}
