/*
 * Drives ShakeDetector with accelerometer readings on Robolectric's clock and counts how many
 * times its listener fires. Each case gives the gap before each reading and the x values, and
 * together the cases fix the swing size, spacing and pause that decide a shake.
 */
package au.gov.priravex.onestopshop.tips;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
// Instrumented so that ShakeDetector reads Robolectric's clock, which the test moves on.
@Config(instrumentedPackages = "au.gov.priravex.onestopshop.tips")
public class ShakeDetectorTest {
    int shakes;

    /** Feeds x readings (y and z 0) to a new detector, each the given milliseconds after the one before. */
    int shakesFor(long[] gaps, float[] xs) {
        // The counter is reset and a new detector made on each call, so the cases share no state.
        shakes = 0;
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes++);
        for (int i = 0; i < gaps.length; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(gaps[i]));
            detector.onSensorChanged(SensorEventBuilder.newBuilder()
                    .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                    .setValues(new float[] {xs[i], 0, 0}).build());
        }
        return shakes;
    }

    @Test
    public void fourSharpChangesWithin400msFireAndA200msGapResets() {
        assertEquals(1, shakesFor(new long[] {0, 100, 100, 100}, new float[] {40, 0, 40, 0}));
        assertEquals(0, shakesFor(new long[] {0, 50, 50, 50}, new float[] {30, 0, 30, 0}));
        // At 150 ms apart the four readings span 450 ms and fire nothing.
        assertEquals(0, shakesFor(new long[] {0, 150, 150, 150}, new float[] {40, 0, 40, 0}));
        // After the 200 ms pause, the first reading only restarts the count. Four readings after
        // it don't fire, while five do in the next case.
        assertEquals(0, shakesFor(new long[] {0, 100, 100, 200, 100, 100, 100}, new float[] {40, 0, 40, 0, 40, 0, 40}));
        assertEquals(1, shakesFor(new long[] {0, 100, 100, 200, 100, 100, 100, 100}, new float[] {40, 0, 40, 0, 40, 0, 40, 0}));
    }
}
