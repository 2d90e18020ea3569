/*
 * Gives a view, such as one inside a map marker's info window, a pressed look and turns a
 * completed touch into an onTapped call. A down inside the view shows the pressed background, and
 * an up schedules PressStateResetRunnable for 150 ms later, which releases the view and taps. A
 * cancel, or any touch outside the view, releases at once, so the pending runnable finds nothing
 * pressed and reports no tap. The delayed work runs on the Handler created with the listener.
 */
package au.gov.priravex.onestopshop.common;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public abstract class PressStateTouchListener implements View.OnTouchListener
{
	private final Handler handler = new Handler();
	private boolean pressed = false;
	private final Drawable pressedBackground;
	private final Drawable normalBackground;
	final View view;
	private final Runnable resetRunnable =  new PressStateResetRunnable(this);
    /**
     * Optional; when set, its info window is shown again after each background change so the map
     * redraws it with the new look.
     */
    com.google.android.gms.maps.model.Marker marker;


	public PressStateTouchListener(View view, Drawable normalBackground, Drawable pressedBackground)
	{
		this.view = view;
		this.normalBackground = normalBackground;
		this.pressedBackground = pressedBackground;
	}


	private void onPressed()
	{
		if (!pressed)
		{
			pressed = true;
			// Drops a delayed release left over from an earlier tap so it cannot clear this new
			// press.
			handler.removeCallbacks(resetRunnable);
			view.setBackgroundDrawable(pressedBackground);
            if (marker != null) {
                marker.showInfoWindow();
            }
		}
	}

	final boolean onReleased()
	{
		if (pressed)
		{
			pressed = false;
			handler.removeCallbacks(resetRunnable);
			view.setBackgroundDrawable(normalBackground);
            if (marker != null) {
                marker.showInfoWindow();
            }
			return true;
		}
		return false;
	}

	protected abstract void onTapped(View view, com.google.android.gms.maps.model.Marker marker);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (0 <= event.getX() && event.getX() <= view.getWidth() &&
                0 <= event.getY() && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    onPressed();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    onReleased();
                    break;
                case MotionEvent.ACTION_UP:
                    handler.postDelayed(resetRunnable, 150L);
                    break;
            }
        } else {
            onReleased();
        }
        // Returning false lets the event still reach the view's own handling.
        return false;
    }
}
