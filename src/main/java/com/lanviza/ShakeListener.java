package com.lanviza;

/**
 * Notified when a shake gesture is detected.
 */
public interface ShakeListener {
    /**
     * Called from ShakeDetector.onSensorChanged once per detected shake, after its window is
     * cleared.
     */
    void onShake();
}
