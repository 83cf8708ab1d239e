/*
 * Tracks recent above-threshold flags in a time-ordered linked list of pooled samples and decides
 * whether they amount to a shake. Adding a sample first drops samples older than half a second,
 * keeping size and shake count in step with the list. isShaking then checks the time span and the
 * share of shaking samples.
 */
package com.lanviza;

import java.util.ArrayList;
import java.util.List;

final class ShakeWindow {
    private static final long WINDOW_NANOS = 500_000_000L;
    private static final long MIN_SPAN_NANOS = 250_000_000L;
    private static final int MIN_SAMPLES = 4;

    private final SamplePool pool = new SamplePool();
    private SensorSample first;
    private SensorSample last;
    private int size;
    private int shakeCount;

    final void add(long timestamp, boolean shaking) {
        long cutoff = timestamp - WINDOW_NANOS;
        // Eviction runs only while four or more samples are held, so up to three stale samples can
        // remain on a slow sensor. The difference test keeps any sample stamped at or after the
        // cutoff.
        while (size >= MIN_SAMPLES) {
            SensorSample head = first;
            if (head == null || cutoff - head.timestamp <= 0) {
                break;
            }
            removeFirst();
        }

        SensorSample s = pool.obtain();
        s.timestamp = timestamp;
        s.shaking = shaking;
        s.next = null;
        if (last != null) {
            last.next = s;
        }
        last = s;
        if (first == null) {
            first = s;
        }
        size++;
        if (shaking) {
            shakeCount++;
        }
    }

    private void removeFirst() {
        SensorSample head = first;
        if (head.shaking) {
            shakeCount--;
        }
        size--;
        first = head.next;
        if (first == null) {
            last = null;
        }
        pool.recycle(head);
    }

    final void clear() {
        // The next link is read before recycling, because recycle overwrites it.
        while (first != null) {
            SensorSample head = first;
            first = head.next;
            pool.recycle(head);
        }
        last = null;
        size = 0;
        shakeCount = 0;
    }

    private void trim(long cutoff) {
        while (size >= MIN_SAMPLES) {
            SensorSample head = first;
            if (head == null || cutoff - head.timestamp <= 0) {
                break;
            }
            removeFirst();
        }
    }

    private List<SensorSample> toList() {
        List<SensorSample> list = new ArrayList<>();
        for (SensorSample s = first; s != null; s = s.next) {
            list.add(s);
        }
        return list;
    }

    final boolean isShaking() {
        if (last == null) {
            return false;
        }
        if (first == null) {
            return false;
        }
        if (last.timestamp - first.timestamp < MIN_SPAN_NANOS) {
            return false;
        }
        // Requires about three quarters of the samples to be shaking: size 8 needs 4 + 2 = 6, and
        // size 5 needs 2 + 1 = 3.
        return shakeCount >= (size >> 1) + (size >> 2);
    }
}
