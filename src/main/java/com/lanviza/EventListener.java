package com.lanviza;

import java.util.Map;

/**
 * Receives custom events given by the app as a map of properties.
 */
public interface EventListener {
    void onEvent(Map data);
}
