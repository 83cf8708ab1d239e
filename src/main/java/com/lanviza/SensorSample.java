package com.lanviza;

/**
 * A timestamped sample in the linked list kept by ShakeWindow,
 * reused through SamplePool.
 */
final class SensorSample {
    SensorSample next;
    /**
     * True when this reading's magnitude exceeded the detector's threshold.
     */
    boolean shaking;
    /**
     * Sensor event time in nanoseconds.
     */
    long timestamp;
}
