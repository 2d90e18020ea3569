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

    /** getPosition. */
    public LatLng a() {
        return position;
    }

    /** setVisible; hiding a marker closes its info window. */
    public void a(boolean visible) {
        this.visible = visible;
        if (!visible && c()) {
            map.hideInfoWindow();
        }
    }

    /** showInfoWindow: (re)builds the window through the map's InfoWindowAdapter. */
    public void b() {
        map.showInfoWindow(this);
    }

    /** isInfoWindowShown. */
    public boolean c() {
        return map.infoMarker == this;
    }
}
