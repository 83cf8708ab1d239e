/*
 * Recursively converts a Bundle or Map into a JSONObject: Lists become JSONArrays, Maps and
 * Bundles become nested JSONObjects, and anything else is put unchanged. Lists and Sets are copied
 * one level only, so a Map inside a List stays a raw object in the array. Instances just hold a
 * property map, a byte array and a ResponseHandler as public fields.
 */
package com.lanviza.capture;

import android.os.Bundle;

import com.lanviza.http.ResponseHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    public JsonConverter(Map properties, byte[] data, ResponseHandler meta) {
        this.properties = properties;
        this.data = data;
        this.meta = meta;
    }

    public JsonConverter() {
    }

    public static JSONObject toJsonObject(Bundle bundle) throws JSONException {
        if(bundle == null) {
            return null;
        } else {
            JSONObject json = new JSONObject();
            Set keys = bundle.keySet();
            Iterator iterator = keys.iterator();

            while(iterator.hasNext()) {
                String key = (String)iterator.next();
                Object value = bundle.get(key);
                Object converted;
                if(value instanceof List) {
                    converted = toJsonArray((List)value);
                } else if(value instanceof Map) {
                    converted = toJsonObject((Map)value);
                } else if(value instanceof Bundle) {
                    converted = toJsonObject((Bundle)value);
                } else {
                    converted = value;
                }

                // JSONObject.put with a null value removes the key, so null entries are absent
                // from the result; for example {"a": [1, 2], "b": null} becomes {"a":[1,2]}.
                json.put(key, converted);
            }

            return json;
        }
    }

    public static JSONArray toJsonArray(List list) {
        JSONArray array = new JSONArray();

        Object item;
        // The loop body fetches the next element and the update clause appends it, so every
        // element is added in iteration order without conversion.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); array.put(item)) {
            item = iterator.next();
        }

        return array;
    }

    public static JSONArray toJsonArray(Set set) {
        // A null Set yields null, while the List overload needs a non-null list.
        if(set == null) {
            return null;
        } else {
            JSONArray array = new JSONArray();

            Object item;
            for(Iterator iterator = set.iterator(); iterator.hasNext(); array.put(item)) {
                item = iterator.next();
            }

            return array;
        }
    }

    public static JSONObject toJsonObject(Map props) throws JSONException {
        JSONObject json = new JSONObject();
        Iterator val = props.keySet().iterator();

        while(val.hasNext()) {
            // Map keys must be Strings; any other key type throws ClassCastException.
            String key = (String)val.next();
            Object item = props.get(key);
            Object value;
            if(item instanceof List) {
                value = toJsonArray((List)item);
            } else if(item instanceof Map) {
                value = toJsonObject((Map)item);
            } else if(item instanceof Bundle) {
                value = toJsonObject((Bundle)item);
            } else {
                value = item;
            }

            json.put(key, value);
        }

        return json;
    }

    public Map properties;
    public byte[] data;
    public ResponseHandler meta;

}
