/*
 * Declares a three-call lifecycle contract: start, finish and cancel.
 */
package com.lanviza.capture;

public interface CaptureLifecycle {
    void start();
    void finish();
    void cancel();
}
