/*
 * A list row that shows one drop-off address given at construction; the empty-string prefix turns
 * a null address into the text null.
 */
package com.drarovel.all_in_one.taxi.holders;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.item_drop_off)
public class HolderDropLocation {

    @View(R.id.drop_off)
    TextView drop_off;
    String address = "";

    public HolderDropLocation(String address)
    {
        this.address = address;
    }
    @Resolve
    private void onResolved()
    {
        drop_off.setText(""+address);
    }

}
