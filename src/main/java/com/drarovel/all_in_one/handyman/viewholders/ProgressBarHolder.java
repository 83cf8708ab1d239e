/*
 * Holder bound to the progress bar layout that stores the Context it is given and defines no click
 * or resolve behaviour.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.layout_progressbar_holder)
public class ProgressBarHolder {

    Context context;

    public ProgressBarHolder(Context context) {
        this.context = context;
    }
}
