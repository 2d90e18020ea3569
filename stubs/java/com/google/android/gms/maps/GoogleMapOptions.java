// Stand-in for the maps library's GoogleMapOptions: the starting camera of a new map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {
    CameraPosition camera;
    /** The on/off option the callers set with h(false); this map has nothing it switches. */
    boolean h = true;

    public GoogleMapOptions h(boolean on) {
        h = on;
        return this;
    }

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
