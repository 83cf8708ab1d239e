package com.lanviza.capture;

/**
 * Declares no fields or methods, so it holds no state or behavior.
 */
final class ScreenshotHelper {
}
