package com.lanviza.utils;

import android.util.Log;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A view described as a JSON object; setters store their key and log, rather than throw, on JSON
 * errors.
 */
public final class ViewNode extends JSONObject {

    private static final String KEY_CHILDREN = "children";
    private static final String KEY_NAME = "name";
    private static final String KEY_X = "x";
    private static final String KEY_Y = "y";
    private static final String KEY_WIDTH = "width";
    private static final String KEY_HEIGHT = "height";
    private static final String KEY_VISIBILITY = "visibility";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_FOCUSABLE = "focusable";
    private static final String KEY_ALPHA = "alpha";
    private static final String KEY_ID = "id";
    private static final String KEY_TEXT = "text";
    private static final String KEY_CONTENT_DESCRIPTION = "contentDescription";

    /**
     * Maps View visibility constants to names; a value not in the map puts null, which removes the
     * key.
     */
    private HashMap visibilityNames = new VisibilityMap(this);

    public ViewNode() {
        super();
        try {
            put(KEY_CHILDREN, new JSONArray());
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setName(String name) {
        try {
            put(KEY_NAME, name);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setX(int x) {
        try {
            put(KEY_X, x);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setY(int y) {
        try {
            put(KEY_Y, y);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setWidth(int width) {
        try {
            put(KEY_WIDTH, width);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setHeight(int height) {
        try {
            put(KEY_HEIGHT, height);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setVisibility(int visibility) {
        try {
            // Only VISIBLE, GONE and INVISIBLE produce a name.
            put(KEY_VISIBILITY, visibilityNames.get(Integer.valueOf((visibility))));
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setText(CharSequence text) {
        try {
            put(KEY_TEXT, text);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    /**
     * The array is changed in place; the put writes back the same array.
     */
    public void addChild(JSONObject node) {
        try {
            JSONArray children = getJSONArray(KEY_CHILDREN);
            children.put(node);
            // getJSONArray throws if "children" was replaced by a non-array, and the child is then
            // lost with only a log line.
            put(KEY_CHILDREN, children);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setContentDescription(CharSequence contentDescription) {
        try {
            put(KEY_CONTENT_DESCRIPTION, contentDescription);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setId(int id) {
        try {
            put(KEY_ID, id);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setAlpha(float alpha) {
        try {
            put(KEY_ALPHA, alpha);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setFocusable(boolean focusable) {
        try {
            put(KEY_FOCUSABLE, focusable);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            put(KEY_ENABLED, enabled);
        } catch (JSONException e) {
            Log.d("TESTFAIRYSDK", "ViewNode error", e);
        }
    }
}
