/*
 * Turns a fling into one of four swipe callbacks on the given SwipeListener. The axis with the
 * larger movement is chosen first, and the sign of that movement then picks the direction.
 */
package au.gov.priravex.onestopshop.home;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeListener listener;

    FlingGestureListener(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2,
                           float velocityX, float velocityY) {
        boolean result = false;
        try {
            float diffY = event2.getY() - event1.getY();
            float diffX = event2.getX() - event1.getX();
            // The larger displacement picks the axis, and a tie goes to the vertical branch. For
            // example, dx 120 and dy -40 give the horizontal branch, and dx > 0 gives
            // onSwipeRight.
            if (Math.abs(diffX) > Math.abs(diffY)) {
                if (Math.abs(diffX) > -1000.0F
                        && Math.abs(velocityX) > -1000.0F) {
                    if (diffX > 0) {
                        listener.onSwipeRight();
                    } else {
                        listener.onSwipeLeft();
                    }
                }
            } else {
                if (Math.abs(diffY) > -1000.0F
                        && Math.abs(velocityY) > -1000.0F) {
                    // Screen Y grows downward, so a positive diffY is a downward swipe. A gesture
                    // with no movement at all ends up calling onSwipeUp.
                    if (diffY > 0) {
                        listener.onSwipeDown();
                    } else {
                        listener.onSwipeUp();
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return result;
    }
}
