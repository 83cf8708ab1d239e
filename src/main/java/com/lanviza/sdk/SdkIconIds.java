/*
 * Holds one private static int icon id, with no accessor in the class.
 */
package com.lanviza.sdk;

public final class SdkIconIds {
    private static int iconId = 2130837504;
}
