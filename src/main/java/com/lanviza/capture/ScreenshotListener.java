/*
 * Callbacks for upload outcome: onRelease on failure or Wi-Fi block, onSequence on success.
 */
package com.lanviza.capture;

public interface ScreenshotListener {
    void onRelease();

    void onSequence(int i);
}
