package com.drarovel.all_in_one.common.help;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout that opens and closes on toggle(). The expanded flag is the caller's: toggle()
 * closes the layout when the flag is set and opens it otherwise.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean expanded;
    private ExpandListener expandListener;

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void toggle() {
        if (expanded) {
            setVisibility(GONE);
            if (expandListener != null) {
                expandListener.onCollapseComplete();
            }
        } else {
            setVisibility(VISIBLE);
            if (expandListener != null) {
                expandListener.onExpandComplete();
            }
        }
    }
}
