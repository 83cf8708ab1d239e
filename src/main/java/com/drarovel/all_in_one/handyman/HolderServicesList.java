/*
 * Fills one holder_list row with the name and amount of a single service type from an order
 * detail. The constructor stores the bean, and the method marked @Resolve writes both values into
 * the bound text views.
 */
package com.drarovel.all_in_one.handyman;

import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.handyman.Models.ModelSpecificOrderDetail;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

@Layout(R.layout.holder_list)
public class HolderServicesList {
    @View(R.id.services_name)
    TextView services_name;
    @View(R.id.price)
    TextView price;
    ModelSpecificOrderDetail.DataBean.ServiceTypeBean service_type;

    public HolderServicesList(ModelSpecificOrderDetail.DataBean.ServiceTypeBean service_type) {
        this.service_type = service_type;
    }

    @Resolve
    private void setData(){
        // The empty-string prefix turns any value type into text and shows a null name or amount
        // as "null".
        services_name.setText(""+service_type.getName());
        price.setText(""+service_type.getAmount());

    }
}
