package com.drarovel.all_in_one.taxi.holders.delivery;

import android.content.Context;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.taxi.models.delivery.response.ModelResponseCheckOut;
import com.sam.placer.annotations.Layout;
import com.sam.placer.annotations.Resolve;
import com.sam.placer.annotations.View;

/**
 * One package of a delivery checkout: its name and quantity.
 */
@Layout(R.layout.holder_checkout_package_item)
public class HolderCheckOutPackageItem {

    @View(R.id.package_name)
    TextView package_name;

    @View(R.id.package_quantity)
    TextView package_quantity;

    Context context;
    ModelResponseCheckOut.DataBean.PackagesBean packagesBean;

    public HolderCheckOutPackageItem(Context context, ModelResponseCheckOut.DataBean.PackagesBean packagesBean) {
        this.context = context;
        this.packagesBean = packagesBean;
    }

    @Resolve
    private void onResolved() {
        package_name.setText("" + packagesBean.getName());
        package_quantity.setText("" + packagesBean.getQuantity());
    }
}
