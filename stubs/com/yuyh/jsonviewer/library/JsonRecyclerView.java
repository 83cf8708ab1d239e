package com.yuyh.jsonviewer.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the JSON viewer list: shows a JSON text indented, one line per row. Text that is
 * not a JSON object or array is refused. When scaling is on, a pinch changes the text size.
 */
public class JsonRecyclerView extends RecyclerView {

    private final List<String> lines = new ArrayList<>();
    private float textSizeSp = 12f;
    private ScaleGestureDetector scaleDetector;

    public JsonRecyclerView(Context context) {
        this(context, null);
    }

    public JsonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                TextView line = (TextView) holder.itemView;
                line.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                line.setText(lines.get(position));
            }

            @Override
            public int getItemCount() {
                return lines.size();
            }
        });
    }

    public void bindJson(String json) {
        String text;
        try {
            Object value = new JSONTokener(json).nextValue();
            if (value instanceof JSONObject) {
                text = ((JSONObject) value).toString(2);
            } else if (value instanceof JSONArray) {
                text = ((JSONArray) value).toString(2);
            } else {
                throw new IllegalArgumentException("Not a JSON object or array: " + json);
            }
        } catch (JSONException | NullPointerException e) {
            throw new IllegalArgumentException("Not JSON: " + json, e);
        }
        lines.clear();
        lines.addAll(Arrays.asList(text.split("\n")));
        getAdapter().notifyDataSetChanged();
    }

    public void setTextSize(float sp) {
        textSizeSp = sp;
        getAdapter().notifyDataSetChanged();
    }

    public void setScaleEnable(boolean enable) {
        scaleDetector = !enable ? null : new ScaleGestureDetector(getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        setTextSize(Math.max(6f, Math.min(40f, textSizeSp * detector.getScaleFactor())));
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(e);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(e);
    }
}
