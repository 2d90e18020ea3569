// Stand-in for the maps library's UiSettings; this map draws no my-location button.
package com.google.android.gms.maps;

public class UiSettings {
    boolean myLocationButtonEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }
}
