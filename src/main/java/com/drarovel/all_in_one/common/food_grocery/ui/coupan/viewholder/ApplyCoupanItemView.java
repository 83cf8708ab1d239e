/*
 * Wraps one coupon entry as a list item that inflates holder_for_coupan and creates a holder
 * showing the promo description and promo code. A tap on the apply button, routed by the generated
 * ViewBinder, reaches the holder's onClick, which hands the holder's model to the click listener
 * given at creation. Both equality checks return true whatever they are given, so any two coupon
 * items count as the same item with the same content.
 */
package com.drarovel.all_in_one.common.food_grocery.ui.coupan.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CoupanList;

public class ApplyCoupanItemView extends ListItemViewModel<CoupanList.DataBean> {

    public ApplyCoupanItemView(CoupanList.DataBean payload) {
        super(payload, R.layout.holder_for_coupan);
    }

    @Override public ListItemViewHolder<CoupanList.DataBean, ListItemViewModel<CoupanList.DataBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View view) {
        return new ItemViewHolder(onClickListener,view);
    }

    @Override
    public boolean equalsByContent(ListItemViewModel listItemViewModel) {
        return true;
    }

    @Override
    public boolean equalsById(ListItemViewModel listItemViewModel) {
        return true;
    }

    static final class ItemViewHolder extends ListItemViewHolder<CoupanList.DataBean, ListItemViewModel<CoupanList.DataBean>> {
        TextView txt_description;
        TextView txt_code;

        /**
         * The view is neither stored nor passed on; txt_description and txt_code are filled by the
         * generated ViewBinder, and bindModel throws NullPointerException if that binding has not
         * run.
         */
        ItemViewHolder( ListItemViewHolder.OnClickListener onClickListener, View view) {
            super(onClickListener);
        }
        @Override
        public void bindModel(ListItemViewModel<CoupanList.DataBean> model, int position) {
            super.bindModel(model, position);
            Log.e("###dklkld",model.payload().getPromo_code_description());
            txt_description.setText(model.payload().getPromo_code_description());
            txt_code.setText(model.payload().getPromoCode());
        }
        /**
         * Invoked by the binder's debounced click on txt_apply; passes itemModel to the listener
         * given to the constructor.
         */
        void onClick() {
            onClickListener().onClick(itemModel);
        }
    }
}
