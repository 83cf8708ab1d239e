package com.lanviza.internal;

/**
 * Timing statistics to evaluate the performance of screenshot capture.
 */
final class TimingStats {

    public long captureTimeMs;

    public long encodeTimeMs;

    public long uploadTimeMs;

    public long totalTimeMs;

    public long frameCount;
}
