/*
 * One reversible change; releaseViews in ViewTreeRenderer calls release after drawing.
 */
package com.lanviza.capture;

public interface CaptureStep {
    void release();
}
