/*
 * Posted 150 ms after a touch ends inside the view. If the view is still marked pressed, it
 * restores the normal background and reports a tap with the listener's view and marker.
 */
package au.gov.priravex.onestopshop.common;

class PressStateResetRunnable implements Runnable {
    final PressStateTouchListener touchListener;

    PressStateResetRunnable(PressStateTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        if (touchListener.onReleased()) {
            touchListener.onTapped(touchListener.view, touchListener.marker);
        }
    }
}
