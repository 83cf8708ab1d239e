/*
 * Shows one cart product as a list row and turns the row's buttons into quantity changes. The view
 * model wraps a product detail bean and names the row layout. Its holder fills the text, image,
 * discount and stock state from the bean on each bind. The plus, minus and delete taps all go
 * through one callback, OnItemUpdate, which must be implemented by the context of the row view.
 * Each tap passes the product variant id and the new absolute quantity, not a delta.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.bumptech.glide.Glide;

public class GroceryCartItemView extends ListItemViewModel<CartResponse.DataBean.ProductDetailsBean> {

    public GroceryCartItemView(CartResponse.DataBean.ProductDetailsBean item) {
        super(item, R.layout.holder_item_product_hor_grocery);
    }


    /**
     * The holder is created per row view and gets its views from the ButterKnife binder.
     */
    @Override
    public ListItemViewHolder<CartResponse.DataBean.ProductDetailsBean, ListItemViewModel<CartResponse.DataBean.ProductDetailsBean>> createViewHolder(ListItemViewHolder.OnClickListener onClickListener, View itemView) {
        return new ItemViewHolder(onClickListener, itemView);
    }


    /**
     * Two rows count as the same item when the beans' own equalsById agrees. Rows of any other
     * model type never match.
     */
    @Override
    public boolean equalsById(ListItemViewModel model) {
        if (model instanceof GroceryCartItemView) {
            CartResponse.DataBean.ProductDetailsBean item = ((GroceryCartItemView) model).payload();
            return payload().equalsById(item);
        } else {
            return false;
        }
    }

    /**
     * Content equality is full bean equality. A change in quantity, price or stock makes the row
     * count as changed.
     */
    @Override
    public boolean equalsByContent(ListItemViewModel model) {
        if (model instanceof GroceryCartItemView) {
            CartResponse.DataBean.ProductDetailsBean item = ((GroceryCartItemView) model).payload();
            return payload().equals(item);
        } else {
            return false;
        }
    }


    class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean.ProductDetailsBean, ListItemViewModel<CartResponse.DataBean.ProductDetailsBean>> {


        ImageView img;
        TextView txtName;
        TextView txtQuantity;
        TextView txtAmount;
        Button add_product;
        ImageButton img_delete;
        TextView txt_count;
        TextView txt_out_of_stock;
        Group add_remove_btn_group;
        TextView discounted_amount;
        double discountedAmount;

        OnItemUpdate onItemUpdate;

        ItemViewHolder(OnClickListener onClickListener, View itemView) {
            super(onClickListener);
            // The context of the row view must implement OnItemUpdate, or this cast throws
            // ClassCastException when the holder is built.
            this.onItemUpdate = (OnItemUpdate) itemView.getContext();

        }

        @Override
        public void bindModel(ListItemViewModel<CartResponse.DataBean.ProductDetailsBean> model, int position) {
            super.bindModel(model, position);

            // An empty cover image URL hides the image entirely instead of loading nothing into
            // it.
            if (model.payload().getProduct_cover_image().equals("")) {
                img.setVisibility(View.GONE);
            } else {
                img.setVisibility(View.VISIBLE);
                Glide.with(img.getContext()).load(model.payload().getProduct_cover_image()).into(img);
            }

            // When a discounted price exists, the regular price gets a strike-through background
            // and the discounted price appears beside it. The else branch undoes that styling, so
            // txtAmount ends up right for this item whatever it showed before.
            if (!model.payload().getDiscounted_price().equals("")) {
                discounted_amount.setVisibility(View.VISIBLE);
                txtAmount.setBackground(txtAmount.getContext().getResources().getDrawable(R.drawable.strick_through_text));
                discounted_amount.setText(model.payload().getCurrency() + " " + model.payload().getDiscounted_price());
            } else {
                txtAmount.setPaintFlags(0);
                txtAmount.setBackground(null);
                discounted_amount.setVisibility(View.GONE);
            }

            txtName.setText(model.payload().getProduct_name());
            txtQuantity.setText(model.payload().getWeight_unit());
            txtAmount.setText(model.payload().getCurrency() + " " + model.payload().getProduct_price());
            img_delete.setVisibility(View.VISIBLE);
            // The quantity is set last so the add button or the plus and minus group matches the
            // current count.
            setView(model.payload().getQuantity());
            if (model.payload().isItem_out_of_stock()) {
                txt_out_of_stock.setVisibility(View.VISIBLE);
            } else {
                txt_out_of_stock.setVisibility(View.GONE);
            }
        }

        /**
         * A count of 0 shows the add button and hides the plus and minus group. Any other count
         * does the reverse, and the count text is always updated.
         */
        void setView(int count) {
            txt_count.setText(count + "");
            if (count == 0) {
                add_product.setVisibility(View.VISIBLE);
                add_remove_btn_group.setVisibility(View.GONE);
            } else {
                add_remove_btn_group.setVisibility(View.VISIBLE);
                add_product.setVisibility(View.GONE);
            }
        }

        void onaddClick() {

            // Stock is only checked when manage_inventory is 1. For example, with stock 5 and
            // quantity 5 a toast appears and no update is sent; with quantity 4 it requests 5.
            if (itemModel.payload().getManage_inventory() == 1) {

                if (itemModel.payload().getCurrent_stock() <= itemModel.payload().getQuantity()) {
                    Toast.makeText(img.getContext(), img.getContext().getString(R.string.out_of_stock), Toast.LENGTH_SHORT).show();
                } else {
                    onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), itemModel.payload().getQuantity() + 1);
                }
            } else {
                onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), itemModel.payload().getQuantity() + 1);
            }
        }

        void OnremoveClick() {
            // No lower bound is checked here. From quantity 1 this requests 0, which is the same
            // request the delete button sends.
            onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), itemModel.payload().getQuantity() - 1);

        }

        void OndeleteClick() {
            onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), 0);
        }

    }

    /**
     * Receives the product variant id and the absolute target quantity. A quantity of 0 means the
     * product is removed.
     */
    public interface OnItemUpdate {
        void onUpdate(int productVariantId, int quantity);
    }
}
