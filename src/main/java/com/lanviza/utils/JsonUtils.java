/*
 * Converts sets, lists, maps and Bundles to org.json arrays and objects. The map and Bundle
 * converters inspect each value and pass nested lists, maps and Bundles to JsonConverter, so
 * nested structures become nested JSON; other values are put as they are.
 */
package com.lanviza.utils;

import android.os.Bundle;

import com.lanviza.capture.JsonConverter;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils
{
    @SuppressWarnings("unchecked")
    public static JSONArray toJsonArray(final Set set)
    {
        // A null set gives null, whereas the List overload below needs a non-null list.
        if (set == null)
        {
            return null;
        }
        final JSONArray array = new JSONArray();
        for (final Object it : set)
        {
            array.put(it);
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static JSONArray toJsonArray(final List list)
    {
        final JSONArray array = new JSONArray();
        for (final Object object : list)
        {
            array.put(object);
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public static JSONObject toJsonObject(final Map map) throws JSONException
    {
        final JSONObject json = new JSONObject();
        // Keys are treated as strings; a key of another type throws ClassCastException in the
        // loop.
        final Set<String> keys = map.keySet();
        for (final String key : keys)
        {
            Object value = map.get(key);
            if (value instanceof List)
            {
                value = JsonConverter.toJsonArray((List) value);
            }
            else if (value instanceof Map)
            {
                value = JsonConverter.toJsonObject((Map) value);
            }
            else if (value instanceof Bundle)
            {
                value = JsonConverter.toJsonObject((Bundle) value);
            }
            // JSONObject.put with a null value removes the key, so null entries are left out of
            // the result.
            json.put(key, value);
        }
        return json;
    }

    @SuppressWarnings("unchecked")
    public static JSONObject toJsonObject(final Bundle bundle) throws JSONException
    {
        if (bundle == null)
        {
            return null;
        }
        else
        {
            JSONObject json = new JSONObject();
            final Set<String> keys = bundle.keySet();
            for (final String key : keys)
            {
                // Same conversion as the Map version, reading each value from the Bundle by key.
                Object value = bundle.get(key);
                if (value instanceof List)
                {
                    value = JsonConverter.toJsonArray((List) value);
                }
                else if (value instanceof Map)
                {
                    value = JsonConverter.toJsonObject((Map) value);
                }
                else if (value instanceof Bundle)
                {
                    value = JsonConverter.toJsonObject((Bundle) value);
                }
                json.put(key, value);
            }
            return json;
        }
    }
}
