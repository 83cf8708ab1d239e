/*
 * Supplies a cart list row that shows a cancellation notice from a cancel_text payload, using the
 * holder_for_cancel_message layout. createViewHolder returns an ItemViewHolder, and its bindModel
 * copies the payload's header and body into two text views whose references the matching
 * ViewBinder fills.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;

public class CancelMessageHolder extends ListItemViewModel<CartResponse.DataBean.cancel_text> {

    public CancelMessageHolder(CartResponse.DataBean.cancel_text cancel_text) {
        super(cancel_text, R.layout.holder_for_cancel_message);
    }

    @Override
    public ListItemViewHolder<CartResponse.DataBean.cancel_text, ListItemViewModel<CartResponse.DataBean.cancel_text>>
       createViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
        return new ItemViewHolder(listener, itemView);
    }

    /**
     * Always true, so any two rows of this kind count as the same item.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        return true;
    }

    /**
     * Compares payloads only when the other row is a CartItemView; for every other row, including
     * another cancel message, this returns false.
     */
    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        if (other instanceof CartItemView ){
            CartResponse.DataBean.ProductDetailsBean pay = ((CartItemView) other).payload();
            return payload().equals(pay);
        }
        return false;
    }

    class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean.cancel_text,ListItemViewModel<CartResponse.DataBean.cancel_text>> {

        TextView tv_head;

        TextView tv_body;

        ItemViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
            super(listener);
        }

        @Override
        public void bindModel(ListItemViewModel<CartResponse.DataBean.cancel_text> viewModel, int position) {
            super.bindModel(viewModel, position);
      try {
          tv_head.setText(viewModel.payload().getHeader());
          tv_body.setText(viewModel.payload().getBody());
      }catch (Exception e){

      }
        }
    }
}
