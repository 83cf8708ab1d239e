package com.lanviza.utils;

import java.util.concurrent.TimeUnit;

/**
 * Wall-clock timer; currentTimeMillis can jump if the system clock changes, so elapsed times may
 * be negative.
 */
public final class Stopwatch {
    private long startTime;

    private static Stopwatch create() {
        return new Stopwatch();
    }

    private Stopwatch() {
        this.startTime = System.currentTimeMillis();
    }

    private Stopwatch restart() {
        startTime = System.currentTimeMillis();
        return this;
    }

    private long elapsedMillis() {
        return System.currentTimeMillis() - startTime;
    }

    private long elapsed(TimeUnit desiredUnit) {
        // convert truncates, so 1999 ms asks for SECONDS gives 1.
        return desiredUnit.convert(System.currentTimeMillis() - startTime, TimeUnit.MILLISECONDS);
    }
}
