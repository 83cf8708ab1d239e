/*
 * Keeps spare SensorSample objects on a singly linked free list and hands them out again before
 * allocating new ones.
 */
package com.lanviza;

final class SamplePool {
    private SensorSample head;

    final SensorSample obtain() {
        SensorSample s = this.head;
        if (s == null) {
            return new SensorSample();
        }
        this.head = s.next;
        return s;
    }

    final void recycle(SensorSample s) {
        s.next = this.head;
        this.head = s;
    }
}
