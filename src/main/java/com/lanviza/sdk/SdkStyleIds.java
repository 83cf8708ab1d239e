/*
 * Holds one private static int style id, with no accessor in the class.
 */
package com.lanviza.sdk;

public final class SdkStyleIds {
    private static int styleId = 2130968576;
}
