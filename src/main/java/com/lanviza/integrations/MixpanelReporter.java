/*
 * Turns a named event with optional metadata into a JSON payload tagged with its source, wraps it
 * in an event with code 22 and hands it to the dispatcher. trackEvent converts a Map to JSON and
 * then calls sendEvent.
 */
package com.lanviza.integrations;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.util.Map;

import org.json.JSONObject;

public final class MixpanelReporter extends ReporterBase
{
    public MixpanelReporter(final Dispatcher sink)
    {
        super(sink);
    }

    public final void trackEvent(final String eventName, final Object metadata)
    {
        // Metadata other than null must be a Map; anything else fails this cast outside
        // sendEvent's catch.
        final JSONObject convertedMetadata = metadata != null ? new JSONObject((Map) metadata) : null;
        sendEvent(eventName, convertedMetadata);
    }

    public final void sendEvent(final String eventName, final Object metadata)
    {
        try
        {
            final JSONObject data = new JSONObject();
            // Non-null metadata that is not a JSONObject fails this cast, and the event is dropped
            // silently. A JSONObject passed in gets eventName added in place.
            final JSONObject mergedData = metadata != null ? (JSONObject) metadata : new JSONObject();

            mergedData.put("eventName", eventName);

            data.put("data", mergedData);
            data.put("source", "mixpanel");

            // send the entire thing as an extra field
            final Event event = new Event(22, data);
            sink.addEvent(event);
        }
        catch (Throwable e)
        {
            // ignore
        }
    }
}
