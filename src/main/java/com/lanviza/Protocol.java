package com.lanviza;

/**
 * Field names of the session start request that Bootstrap sends.
 */
public final class Protocol {
    public static final String METHOD_TOKEN = "token";
    public static final String METHOD_TIMESTAMP = "timestamp";
    public static final String METHOD_DEVICE = "deviceData";
    public static final String METHOD_INSTALLER = "installer";
    public static final String METHOD_VERSION = "sdkVersion";
    public static final String METHOD_SESSION_FORMAT_VERSION = "sessionFormatVersion";

    private Protocol() {
    }
}
