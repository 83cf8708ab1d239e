/*
 * Receives each battery reading as a map of values keyed by name.
 */
package com.lanviza;

import java.util.Map;

public interface BatteryCallback {
    public void onBatteryChanged(Map map);
}
