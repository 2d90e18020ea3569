package au.gov.priravex.onestopshop.tips;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts sharp changes in the sum of x, y and z. Four such changes, each under 200 ms apart and
 * all within 400 ms of the first, count as one shake.
 */
public class ShakeDetector implements SensorEventListener {
    // Start time of the current shake motion, from System.currentTimeMillis() (in milliseconds)
    private long startTime = 0;
    private ShakeListener listener;
    // To establish ongoing count of shakes that form a complete shake motion.
    private int shakeCount = 0;
    // When the next event is captured, if the change in the sum of x, y and z is greater than 30
    // then the phone is being shaken.
    private float lastX=0, lastY=0, lastZ=0;
    // Time in milliseconds that last event was processed by this shake detector.
    private long lastEventTime;

    private void reset() {
        startTime = 0;
        shakeCount = 0;
        lastEventTime=0;
        lastX=0; lastY=0; lastZ=0;
    }


    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // get x, y, z values
        float x = sensorEvent.values[0];
        float y = sensorEvent.values[1];
        float z = sensorEvent.values[2];

        // Compares sums, not separate axes. Example: previous 0, 0, 10 and now 20, 15, 10 gives 45
        // - 10 = 35, which is over 30.
        float delta = x + y + z - lastX - lastY - lastZ;
        if (Math.abs(delta) > 30) {
            long eventTime = System.currentTimeMillis();
            // The first sharp change starts the motion. Setting lastEventTime here makes its own
            // gap 0, so it is counted.
            if (startTime == 0) {
                startTime = eventTime;
                lastEventTime = eventTime;
            }
            // A gap of 200 ms or more restarts detection from zero.
            if ((eventTime - lastEventTime) < 200) {
                lastEventTime = eventTime;
                shakeCount++;
                // The baseline moves only on counted events. After reset it is 0, 0, 0.
                lastX=x; lastY=y; lastZ=z;
                if (shakeCount >= 4) {
                    // If the fourth or later count comes 400 ms or more after the start, no shake
                    // fires. Counting goes on until a gap resets it.
                    if ((eventTime - startTime) < 400) {
                        listener.onShake();
                        reset();
                    }
                }
            } else {
                reset();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
