/*
 * Holds three private static int layout ids, with no accessors in the class.
 */
package com.lanviza.sdk;

public final class SdkLayoutIds {
    private static int layoutIdPrimary = 2130903040;

    private static int layoutIdSecondary = 2130903041;

    private static int layoutIdTertiary = 2130903042;
}
