/*
 * Shows one order in the history list. The item model wraps a DataBean with the
 * holder_for_orderplaces layout, and its ItemViewHolder's bindModel writes the pickup, drop-off
 * and order status into text views. The OTP label and value are shown together only when the order
 * has a pickup OTP, and hidden together otherwise.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails;

public class OrderHistoryItemView extends ListItemViewModel<FoodOrderDetails.DataBean>  {
    public OrderHistoryItemView(FoodOrderDetails.DataBean item) {
        super(item, R.layout.holder_for_orderplaces);
    }

    @Override
    public ListItemViewHolder<FoodOrderDetails.DataBean, ListItemViewModel<FoodOrderDetails.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View view) {

        return new ItemViewHolder(listener, view);
    }

    class ItemViewHolder extends ListItemViewHolder<FoodOrderDetails.DataBean, ListItemViewModel<FoodOrderDetails.DataBean>> {
        TextView txt_restoAddress;
        TextView txt_drop;
        TextView txt_status;
        TextView otp_txt;
        TextView otp_text_value;

         public ItemViewHolder(OnClickListener listener, View view) {
             super(listener);
         }

         @Override
         public void bindModel(ListItemViewModel<FoodOrderDetails.DataBean> model, int position) {
             super.bindModel(model, position);
             txt_restoAddress.setText(model.payload().getPickup());
             txt_drop.setText(model.payload().getDrop_off());
             // Both OTP views switch together, so the label does not appear without a value. The
             // OTP is concatenated onto an empty string to turn it into text, so an OTP of 4821
             // shows as "4821".
             if(model.payload().getOtp_for_pickup() == null){
                 otp_txt.setVisibility(View.GONE);
                 otp_text_value.setVisibility(View.GONE);
             }else{
                 otp_text_value.setVisibility(View.VISIBLE);
                 otp_txt.setVisibility(View.VISIBLE);
                 otp_text_value.setText(""+model.payload().getOtp_for_pickup());
             }

             txt_status.setText(model.payload().getOrder_status() );

         }
     }
}
