/*
 * Places the service headings layout as a list row. onResolve sets no data, so the row appears
 * exactly as inflated.
 */
package com.drarovel.all_in_one.handyman.viewholders;

import android.content.Context;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;

@Layout(R.layout.layout_service_headings)
public class ServicesHeadingPlaceHolder {

    Context context;
    public ServicesHeadingPlaceHolder(Context context) {
        this.context = context;

    }

    @Resolve
    public void onResolve(){

    }
}
