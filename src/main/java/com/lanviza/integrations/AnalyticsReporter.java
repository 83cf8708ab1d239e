/*
 * Wraps a tracker hit map in an event with code 22, tagged with its source, and hands it to the
 * dispatcher. Screen-view hits also get the screen name last set through setScreenName. That name
 * is static, so every instance shares it.
 */
package com.lanviza.integrations;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsReporter extends ReporterBase
{
    private static String screenName = null;

    public AnalyticsReporter(final Dispatcher sink)
    {
        super(sink);
    }

    public final void sendScreenView(final Map map)
    {
        final Map<String, Object> data = new HashMap<String, Object>(2);
        // The map must hold "&t". A missing key gives null, and the equals call below then throws
        // outside the try.
        final String recordType = (String) map.get("&t");

        if (recordType.equals("screenview"))
        {
            // Writes into the caller's own map, so the caller sees the added key afterwards.
            map.put("screenName", screenName);
        }

        data.put("data", map);
        data.put("source", "analytics");

        // send the entire thing as an extra field
        try
        {
            final Event event = new Event(22, data);
            sink.addEvent(event);
        }
        catch (Exception e)
        {
            // ignore
        }
    }

    public static void setScreenName(final String screenName)
    {
        AnalyticsReporter.screenName = screenName;
    }
}
