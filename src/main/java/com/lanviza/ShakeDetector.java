/*
 * Detects shakes from sensor events. Each event is marked by whether its acceleration magnitude
 * exceeds the threshold and is fed to a ShakeWindow. When the window reports a shake, the window
 * is emptied and the listener, if one is set, is told.
 */
package com.lanviza;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class ShakeDetector implements SensorEventListener {
    private static final int DEFAULT_THRESHOLD = 13;
    private static int sensitivityLow = 11;
    private static int sensitivityMid = 13;
    private static int sensitivityHigh = 15;

    private final ShakeWindow window = new ShakeWindow();
    private ShakeListener listener;
    private int threshold;

    public ShakeDetector() {
        threshold = DEFAULT_THRESHOLD;
    }

    public final void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        boolean aboveThreshold = isAboveThreshold(event);
        long timestamp = event.timestamp;
        window.add(timestamp, aboveThreshold);
        if (!window.isShaking()) {
            return;
        }
        // Emptying the window means the next shake needs fresh samples, so one burst does not fire
        // the listener again on every following event.
        window.clear();
        ShakeListener l = this.listener;
        if (l != null) {
            l.onShake();
        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private boolean isAboveThreshold(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Comparing squares avoids a square root. With threshold 13, the values (9, 9, 0) give
        // 162, which is below 169, so that event is not counted.
        double magnitudeSquared = (double) (x * x + y * y + z * z);
        int thresholdSquared = threshold * threshold;
        return magnitudeSquared > (double) thresholdSquared;
    }
}
