package com.lanviza;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple event object, has a unique id, a type and an optional JSON object for additional data.
 */
public final class Event {

    private static int TYPE_1_ALIAS = 1;

    private static int TYPE_2_ALIAS = 2;

    private static int TYPE_3_ALIAS = 3;

    private static int TYPE_4 = 4;

    private static int TYPE_5_ALIAS = 5;

    private static int TYPE_7_ALIAS = 7;

    private static int TYPE_8_ALIAS = 8;

    private static int TYPE_9_ALIAS = 9;

    private static int TYPE_10_ALIAS = 10;

    private static int TYPE_0_ALIAS;

    private static int TYPE_LOG = 1;

    private static int TYPE_MEMORYINFO = 2;

    private static int TYPE_INPUT = 3;

    private static int TYPE_CRASH_REPORT = 5;

    private static int TYPE_GPS = 6;

    private static int TYPE_BATTERY = 7;

    private static int TYPE_PHONE_SIGNAL = 8;

    private static int TYPE_START_ACTIVITY = 9;

    private static int TYPE_FOREGROUND_PROCESS = 10;

    private static int TYPE_GL = 11;

    private static int TYPE_PHONE_CALL = 12;

    private static int TYPE_NETWORK_THROUGHPUT = 13;

    private static int TYPE_CPU_INFO = 14;

    private static int TYPE_NETWORK_AVAILABILITY = 15;

    private static int TYPE_META = 16;

    private static int TYPE_TELEPHONY_OPERATOR = 17;

    private static int TYPE_FOREGROUND_ACTIVITY = 18;

    private static int TYPE_WIFI = 19;

    private static int TYPE_RESPONSIVENESS = 20;

    private static int TYPE_DISK_INFO = 21;

    private static int TYPE_TRACKER = 22;

    private static int TYPE_VIEWTREE = 23;

    /**
     * Event type id, converted to a String with {@link EventTypeNames}.
     */
    private int type;

    /**
     * Internal unique identifier.
     */
    private int id;

    /**
     * The time of the event.
     */
    private long timestamp;

    /**
     * Underlying JSON object holding event-relevant data.
     */
    private JSONObject data;

    /**
     * Converts integer event type to String, for improved readability in logs.
     */
    private Map typeNames = new EventTypeNames(this);


    /**
     * Shared by all events; ids start at 1 and rise by one per event created.
     */
    private static int idCounter = 1;

    /**
     * Creates a new event.
     */
    public Event(int type) {
        this.id = nextId();
        this.type = type;
        // Epoch milliseconds at construction, replaceable through setTimestamp.
        this.timestamp = System.currentTimeMillis();
        this.data = null;
    }

    public Event(int type, Map map) {
        this(type);

        // JSONObject converts the map values; the map keys become the JSON field names.
        this.data = new JSONObject(map);
    }

    public Event(int type, JSONObject object) {
        this(type);

        this.data = object;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private int nextId() {
        synchronized (Event.class) {
            return idCounter++;
        }
    }

    /**
     * Converts Event to JSON object.
     *
     * @return a new JSONObject, which includes event data.
     * @throws JSONException if event contains non JSON-convertible data.
     */
    public final JSONObject toJson() throws JSONException {
        // Shape: {"id":3,"type":7,"ts":1234,"data":{...}}; "data" is omitted when null.
        JSONObject node = new JSONObject();
        node.put("id", id);
        node.put("type", type);
        node.put("ts", timestamp);

        if (data != null) {
            node.put("data", data);
        }

        return node;
    }

    /**
     * Creates a String presentation of this event.
     *
     * @return a Human-readable event description.
     */
    @Override
    public final String toString() {
        // Types missing from EventTypeNames, such as 4, print as "null".
        return "Event #" + id + " type: " + (String) typeNames.get(type);
    }
}
