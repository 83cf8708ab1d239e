/*
 * Marks the header layout for the placeholder view and holds no data or logic.
 */
package com.drarovel.all_in_one.multiService.ui.holder;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holderheader)
public class HolderHeader {
}
