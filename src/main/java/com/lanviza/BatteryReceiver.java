/*
 * Copies the battery fields of each received broadcast Intent into a map and hands that map to the
 * callback set beforehand.
 */
package com.lanviza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** A BroadcastReceiver that sends messages with battery information */
public final class BatteryReceiver extends BroadcastReceiver {
	/**
	 * Each key is used both to read the Intent extra and as the map key, so the map mirrors the
	 * broadcast's field names.
	 */
	private static final String HEALTH_KEY = "health";
	private static final String LEVEL_KEY = "level";
	private static final String PLUGGED_KEY  = "plugged";
	private static final String PRESENT_KEY = "present";
	private static final String SCALE_KEY = "scale";
	private static final String STATUS_KEY = "status";
	private static final String TECHNOLOGY_KEY = "technology";
	private static final String TEMPERATURE_KEY = "temperature";
	private static final String VOLTAGE_KEY = "voltage";

	private BatteryCallback callback;

	public final void setCallback(BatteryCallback callback) {
		this.callback = callback;
	}

	@Override
    public final void onReceive(Context context, Intent intent) {
		Map map = new HashMap(16);

		// Integer fields missing from the Intent default to 0.
		map.put(HEALTH_KEY, intent.getIntExtra(HEALTH_KEY,0));
		map.put(LEVEL_KEY, intent.getIntExtra(LEVEL_KEY,0));
		map.put(PLUGGED_KEY, intent.getIntExtra(PLUGGED_KEY,0));
		// present and technology are read through getExtras(), so the Intent must carry an extras
		// bundle; a missing boolean reads as false and a missing string as null.
		map.put(PRESENT_KEY, intent.getExtras().getBoolean(PRESENT_KEY));
		map.put(SCALE_KEY, intent.getIntExtra(SCALE_KEY,0));
		map.put(STATUS_KEY, intent.getIntExtra(STATUS_KEY,0));
		map.put(TECHNOLOGY_KEY, intent.getExtras().getString(TECHNOLOGY_KEY));
		map.put(TEMPERATURE_KEY, intent.getIntExtra(TEMPERATURE_KEY,0));
		map.put(VOLTAGE_KEY, intent.getIntExtra(VOLTAGE_KEY,0));

		// setCallback must have been called before the first broadcast arrives, since callback is
		// used without a null check.
		callback.onBatteryChanged(map);
	}
}
