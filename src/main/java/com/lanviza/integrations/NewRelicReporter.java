/*
 * Records named actions and metrics as events with code 22 tagged with their source, each as a
 * nested map under "data". Metric units arrive as untyped objects, and getLabel reads their label
 * by calling a getLabel method reflectively. Failures to build or send an event are swallowed.
 */
package com.lanviza.integrations;

import android.util.Log;

import com.lanviza.Event;
import com.lanviza.event.Dispatcher;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class NewRelicReporter extends ReporterBase
{
    public NewRelicReporter(final Dispatcher sink)
    {
        super(sink);
    }

    public final void recordAction(final String actionName)
    {
        final Map<String, Object> data = new HashMap<String, Object>(2);
        final Map<String, Object> obj = new HashMap<String, Object>(1);

        obj.put("actionName", actionName);
        data.put("data", obj);
        data.put("source", "newrelic");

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

    public final void recordMetric(final String name, final String category,
                                   final int count, final double totalValue, final double exclusiveValue,
                                   final Object countUnit, final Object valueUnit)
    {
        // Either label is null when its unit is null or has no usable getLabel. The null is stored
        // as is, which a HashMap allows.
        final String countUnitLabel = getLabel(countUnit);
        final String valueUnitLabel = getLabel(valueUnit);
        final Map<String, Object> data = new HashMap<String, Object>(2);
        final Map<String, Object> obj = new HashMap<String, Object>(7);

        obj.put("name", name);
        obj.put("category", category);
        // count and the two double values are boxed to Integer and Double in the map.
        obj.put("count", count);
        obj.put("totalValue", totalValue);
        obj.put("exclusiveValue", exclusiveValue);
        obj.put("countUnit", countUnitLabel);
        obj.put("valueUnit", valueUnitLabel);

        data.put("data", obj);
        data.put("source", "newrelic");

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

    /**
     * getDeclaredMethod sees only methods declared on the unit's own class, not inherited ones,
     * and a method this class may not access fails on invoke. Either way the warning is logged and
     * null returned. A non-String result fails the cast and is handled the same way.
     */
    private static String getLabel(final Object unit)
    {
        String label = null;
        if (unit != null)
        {
            final Class<?> klass = unit.getClass();
            try
            {
                final Method labelMethod = klass.getDeclaredMethod("getLabel");
                label = (String) labelMethod.invoke(unit);
            }
            catch (Throwable e)
            {
                Log.w("TESTFAIRYSDK", e);
            }
        }
        return label;
    }
}
