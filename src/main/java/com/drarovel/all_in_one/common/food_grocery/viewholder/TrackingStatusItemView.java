/*
 * Shows one step of an order's status history. Each row takes an OrderStatusHoldersBean payload,
 * and its holder writes the step's text and loads its tick icon with Glide into the bound image
 * view.
 */
package com.drarovel.all_in_one.common.food_grocery.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.TrackingOrder;
import com.bumptech.glide.Glide;

public class TrackingStatusItemView extends ListItemViewModel<TrackingOrder.DataBean.OrderStatusHoldersBean> {

    public TrackingStatusItemView(TrackingOrder.DataBean.OrderStatusHoldersBean payload) {
        super(payload, R.layout.holder_for_trackstatus);
    }

    @Override
    public ListItemViewHolder<TrackingOrder.DataBean.OrderStatusHoldersBean, ListItemViewModel<TrackingOrder.DataBean.OrderStatusHoldersBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener,itemView);
    }

    /**
     * Both comparisons always return false, so no status row is ever reported equal to another by
     * id or by content.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        return false;
    }

    static final class ItemViewHolder extends ListItemViewHolder<TrackingOrder.DataBean.OrderStatusHoldersBean, ListItemViewModel<TrackingOrder.DataBean.OrderStatusHoldersBean>>{


        // Views are assigned by TrackingStatusItemView$ItemViewHolder$$ViewBinder.
        TextView txt_status;

        ImageView img;


        public ItemViewHolder(ListItemViewHolder.OnClickListener onClickListener,View itemview) {
            super(onClickListener);

        }

        @Override
        public void bindModel(ListItemViewModel<TrackingOrder.DataBean.OrderStatusHoldersBean> model, int pos) {
            super.bindModel(model, pos);
            // The status text goes straight into the view; TextView shows an empty label when
            // given null.
            txt_status.setText(model.payload().getStatus_text());
            // Glide ties the load to the image's Context, and a later bind into the same view
            // replaces the earlier request.
            Glide.with(img.getContext()).load(model.payload().getTick_icon()).into(img);

        }
    }
}
