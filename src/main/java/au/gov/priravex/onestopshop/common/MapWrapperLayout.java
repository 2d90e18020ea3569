package au.gov.priravex.onestopshop.common;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Wraps a map and forwards touches to the info window drawn over a marker, so views inside that
 * window can react.
 */
public class MapWrapperLayout extends RelativeLayout
{


	/**
	 * Google Map used to locate the marker on screen
	 */
	private com.google.android.gms.maps.GoogleMap googleMap;

	/**
	 * Extra vertical offset applied to touch events passed to the info window
	 */
	private int markerOffset;

	/**
	 * Currently visible info window view
	 */
	private View infoWindow;

	private com.google.android.gms.maps.model.Marker marker;

	public MapWrapperLayout(Context context)
	{
		super(context);
	}

	public MapWrapperLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/**
	 * Inject a reference to the Google Map object used to find the marker's
	 * position on screen
	 * 
	 * @param googleMap
	 *            the plain GoogleMap object
	 * @param height
	 *            extra vertical offset applied to touch events
	 */
	public void setMap(com.google.android.gms.maps.GoogleMap googleMap, int height)
	{
		this.googleMap = googleMap;
		this.markerOffset = height;
	}

	/**
	 * Set a marker and its information window view.
	 */
	public void setMarkerView(com.google.android.gms.maps.model.Marker marker, View infoWindow)
	{
		this.marker = marker;
		this.infoWindow = infoWindow;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		boolean ret = false;

		// Make sure that the infoWindow is shown and we have all the needed
		// references
		if (marker != null && marker.isInfoWindowShown() && googleMap != null && infoWindow != null)
		{
			// Get the on screen coordinate of the marker
			Point markerPoint = this.googleMap.getProjection().toScreenLocation(this.marker.getPosition());

			// Get the translation from the marker point on screen to the touch
			// event
			MotionEvent localEvent = MotionEvent.obtain(ev);
			// Moves the touch into info-window coordinates, with the window centred above the
			// marker and its bottom markerOffset higher. Example: marker at (300, 500), window
			// 200x100, offset 40. A touch at (310, 420) then arrives as (110, 60).
			localEvent.offsetLocation(-markerPoint.x + (infoWindow.getWidth() / 2), -markerPoint.y + infoWindow.getHeight() + this.markerOffset);

			ret = this.infoWindow.dispatchTouchEvent(localEvent);
			localEvent.recycle();
		}

		// When the info window consumes the touch, the map and other children never receive it.
		return ret || super.dispatchTouchEvent(ev);
	}

}
