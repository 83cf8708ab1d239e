/*
 * Holds private static build settings: an enabled flag that starts false, a package name, build
 * type, extra data string, version code and version name.
 */
package com.lanviza.sdk;

public final class SdkSettings {
    private static boolean enabled;
    private static String packageName = "com.lanviza";
    private static String buildType = "release";
    private static String extraData = "";
    private static int versionCode = 1;
    private static String versionName = "1.0";
}
