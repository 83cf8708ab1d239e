/*
 * Holds one key/value string pair that cannot be changed after construction. The no-argument
 * constructor leaves both key and value null.
 */
package com.lanviza;

public class SessionInfo {
    private String key;
    private String value;

    public SessionInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public SessionInfo() {

    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
