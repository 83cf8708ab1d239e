/*
 * Declares an empty final class with no members.
 */
package com.lanviza.capture;

public final class CaptureConstants {
}
