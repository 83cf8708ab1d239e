package com.drarovel.all_in_one.common.help;

/**
 * Told when an ExpandableLinearLayout has opened or closed.
 */
public interface ExpandListener {
    void onExpandComplete();

    void onCollapseComplete();
}
