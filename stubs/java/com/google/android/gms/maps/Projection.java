// Stand-in for the maps library's Projection of a stand-in GoogleMap.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public class Projection {
    final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    /** The point's pixel in the map view. */
    public Point toScreenLocation(LatLng point) {
        return map.toScreen(point);
    }
}
