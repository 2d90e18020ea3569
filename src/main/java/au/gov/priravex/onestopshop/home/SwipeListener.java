package au.gov.priravex.onestopshop.home;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns flings on its view into swipe callbacks. Subclasses override the
 * directions they need; the others do nothing.
 */
abstract class SwipeListener implements View.OnTouchListener {
    GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Built on the first touch, from the touched view's context.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(v.getContext(), new FlingGestureListener(this));
        }
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    public void onSwipeUp() {
    }

    public void onSwipeDown() {
    }
}
