/*
 * Row type for the raw_product layout; its constructor stores none of its arguments.
 */
package com.drarovel.all_in_one.delivery;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.raw_product)
public class HolderCheckBox {

    public HolderCheckBox(String key, String value) {
    }


}
