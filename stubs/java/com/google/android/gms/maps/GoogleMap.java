// Stand-in for the maps library's GoogleMap: a plain view (no map tiles) that keeps its markers,
// its camera (web mercator), the info window of one marker, and passes location fixes from the
// LocationManager to its my-location listener while my-location is on.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class GoogleMap extends FrameLayout implements LocationListener {
    /** Gets each my-location fix. */
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    /** Builds a marker's info window: getInfoWindow the whole window, else getInfoContents its contents. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** On a marker tap; false lets the map open the marker's info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final ArrayList<Marker> markers = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    public CameraPosition camera;
    InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnMyLocationChangeListener myLocationListener;
    public Marker infoMarker;
    View infoWindow;

    public GoogleMap(Context context, GoogleMapOptions options) {
        super(context);
        camera = options.camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = new CameraPosition(update.target, Float.isNaN(update.zoom) ? camera.zoom : update.zoom);
        } else {
            // Centre of the box, and the largest zoom at which it fits inside the padding.
            double west = x(update.bounds.southwest.longitude), east = x(update.bounds.northeast.longitude);
            double north = y(update.bounds.northeast.latitude), south = y(update.bounds.southwest.latitude);
            double tile = 256 * getResources().getDisplayMetrics().density;
            double scale = Math.min((getWidth() - 2 * update.padding) / ((east - west) * tile),
                    (getHeight() - 2 * update.padding) / ((south - north) * tile));
            double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - (north + south)))));
            camera = new CameraPosition(new LatLng(lat, (west + east - 1) * 180),
                    (float) Math.min(21, Math.log(scale) / Math.log(2)));
        }
        requestLayout();
    }

    /** Here the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** Listens to every enabled location provider while on. */
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(this);
        if (enabled) {
            for (String provider : manager.getProviders(true)) {
                manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        myLocationListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (myLocationListener != null) {
            myLocationListener.onMyLocationChange(location);
        }
    }

    /** Shows the marker's info window, made by the adapter, in place of any other. */
    public void showInfoWindow(Marker marker) {
        hideInfoWindow();
        if (infoWindowAdapter == null) {
            return;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        if (view == null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        if (view != null) {
            infoMarker = marker;
            infoWindow = view;
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        removeView(infoWindow);
        infoMarker = null;
        infoWindow = null;
    }

    /** The point's pixel in this view, for the current camera. */
    Point toScreen(LatLng point) {
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
        return new Point(
                (int) Math.round((x(point.longitude) - x(camera.target.longitude)) * world + getWidth() / 2.0),
                (int) Math.round((y(point.latitude) - y(camera.target.latitude)) * world + getHeight() / 2.0));
    }

    static double x(double longitude) {
        return longitude / 360 + 0.5;
    }

    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The info window sits centred just above its marker's icon. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoWindow != null) {
            Point point = toScreen(infoMarker.getPosition());
            int iconHeight = getContext().getDrawable(infoMarker.icon.resourceId).getIntrinsicHeight();
            infoWindow.offsetLeftAndRight(point.x - infoWindow.getWidth() / 2 - infoWindow.getLeft());
            infoWindow.offsetTopAndBottom(point.y - iconHeight - infoWindow.getHeight() - infoWindow.getTop());
        }
    }

    /** A tap on a shown marker's icon goes to the click listener, then opens its info window; elsewhere it closes it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Marker tapped = null;
            for (Marker marker : markers) {
                Point point = toScreen(marker.getPosition());
                Drawable icon = getContext().getDrawable(marker.icon.resourceId);
                if (marker.visible && Math.abs(event.getX() - point.x) <= icon.getIntrinsicWidth() / 2f
                        && event.getY() <= point.y && event.getY() >= point.y - icon.getIntrinsicHeight()) {
                    tapped = marker;
                }
            }
            if (tapped == null) {
                hideInfoWindow();
            } else if (markerClickListener == null || !markerClickListener.onMarkerClick(tapped)) {
                tapped.showInfoWindow();
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setMyLocationEnabled(false);
    }
}
