/*
 * Models one product row in the cart list and renders its ProductDetailsBean payload into name,
 * price, discount, image, food-type tint, quantity, stock and customization views. The holder's
 * constructor takes the hosting context as its OnItemUpdate callback. The add, remove and delete
 * taps work out a new quantity from the bound payload and pass it to onUpdate along with the
 * variant and product IDs. The payload itself is never changed, so the shown count changes only
 * after a rebind.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewHolder;
import com.drarovel.all_in_one.common.base.adapter.ListItemViewModel;
import com.drarovel.all_in_one.common.food_grocery.data.remote.model.CartResponse;
import com.bumptech.glide.Glide;

public class CartItemView extends ListItemViewModel<CartResponse.DataBean.ProductDetailsBean> {

    public CartItemView(CartResponse.DataBean.ProductDetailsBean productDetailsBean) {
        super(productDetailsBean, R.layout.holder_for_cart_items);
    }

    @Override
    public ListItemViewHolder<CartResponse.DataBean.ProductDetailsBean, ListItemViewModel<CartResponse.DataBean.ProductDetailsBean>> createViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
        return new ItemViewHolder(listener, itemView);
    }

    /**
     * Counts as the same item only when the other row is also a CartItemView whose payload matches
     * by the bean's equalsById.
     */
    @Override
    public boolean equalsById(ListItemViewModel other) {
        if (other instanceof CartItemView ){
            CartResponse.DataBean.ProductDetailsBean pay = ((CartItemView) other).payload();
            return payload().equalsById(pay);
        }
        return false;
    }

    @Override
    public boolean equalsByContent(ListItemViewModel other) {
        if (other instanceof CartItemView ){
            CartResponse.DataBean.ProductDetailsBean pay = ((CartItemView) other).payload();
            return payload().equals(pay);
        }
        return false;
    }

    class ItemViewHolder extends ListItemViewHolder<CartResponse.DataBean.ProductDetailsBean, ListItemViewModel<CartResponse.DataBean.ProductDetailsBean>> {

        TextView item_name;

        TextView item_price;

        TextView item_total;

        ImageView dish_type;

        ImageView img_resto;

        CardView llout_img;

        TextView txt_out_of_stock;

        TextView txt_customization;

        TextView discounted_amount;

     Double discountedAmount;

        OnItemUpdate onItemUpdate;

        ItemViewHolder(ListItemViewHolder.OnClickListener listener, View itemView) {
            super(listener);
            // the hosting context must implement OnItemUpdate
            onItemUpdate = (OnItemUpdate) itemView.getContext();
        }

        @Override
        public void bindModel(final ListItemViewModel<CartResponse.DataBean.ProductDetailsBean> viewModel, int position) {
            super.bindModel(viewModel, position);
            item_name.setText(viewModel.payload().getProduct_name());
            // The price text is the currency, a space, then the price; for example, currency $ and
            // price 120 give "$ 120".
            item_price.setText(viewModel.payload().getCurrency() + " " +viewModel.payload().getProduct_price());



            // An empty cover-image string hides both the image and its card. Otherwise both are
            // shown again, which a recycled row needs, and Glide loads the image sized to 400 by
            // 400 pixels.
            if(viewModel.payload().getProduct_cover_image().equals("")){
                img_resto.setVisibility(View.GONE);
                llout_img.setVisibility(View.GONE);
            }else {
                llout_img.setVisibility(View.VISIBLE);
                img_resto.setVisibility(View.VISIBLE);
                Glide.with(img_resto.getContext())
                        .load(viewModel.payload().getProduct_cover_image())
                        .override(400,400)
                        .into(img_resto);
            }


            // Food type 1 tints the dish icon with the veg color and 2 with the non-veg color; any
            // other value, including 0, falls through to the egg color.
            if ((viewModel.payload().getFood_type() == 1)) {
                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodVeg), PorterDuff.Mode.SRC_IN);
            } else if((viewModel.payload().getFood_type() == 2)){
                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodNonVeg), PorterDuff.Mode.SRC_IN);
            }else {
                dish_type.setColorFilter(ContextCompat.getColor(dish_type.getContext(), R.color.foodEgg), PorterDuff.Mode.SRC_IN);
            }

            // A non-empty discounted price shows the discounted amount and puts a strike-through
            // drawable behind the original price. For example, price 120 with discount 99 shows
            // both prices, with 120 struck through.
            if (!viewModel.payload().getDiscounted_price().equals("")){
                discounted_amount.setVisibility(View.VISIBLE);
                item_price.setBackground(item_price.getContext().getResources().getDrawable(R.drawable.strick_through_text));
                discounted_amount.setText(viewModel.payload().getCurrency() + " " +viewModel.payload().getDiscounted_price());

            }else {
                // Clears paint flags and any strike-through background that an earlier bind set on
                // a recycled row.
                item_price.setPaintFlags(0);
                item_price.setBackground(null);
                discounted_amount.setVisibility(View.GONE);
            }

            setView(viewModel.payload().getQuantity());

            // Shown for out-of-stock products and hidden otherwise, so a recycled row matches its
            // product.
            if (viewModel.payload().isItem_out_of_stock() == true){
                       txt_out_of_stock.setVisibility(View.VISIBLE);
            } else {
                       txt_out_of_stock.setVisibility(View.GONE);
            }

         // Builds the optional heading line, then joins the option names with commas. For example,
         // no heading and the options Cheese and Olives give "Cheese,Olives". With no heading and
         // no options, the text stays empty.
         String customization = "";
            if (!viewModel.payload().getVariant_title_heading().equals("")) {
                customization = viewModel.payload().getVariant_title_heading() + " : " + viewModel.payload().getVariant_title() + "\n";
            }
            for (int i = 0; i < viewModel.payload().getArr_option().size(); i++) {
                if (customization.equals("")) {
                    customization = viewModel.payload().getArr_option().get(i).getOption_name();
                } else {
                    customization = customization + "," + viewModel.payload().getArr_option().get(i).getOption_name();

                }
            }
            txt_customization.setText(customization);


        }

        void setView(int total) {
            item_total.setText(total + "");
        }


        /**
         * Requests one more than the bound quantity, for example 2 becomes 3. itemModel is the
         * model held by the base holder.
         */
        void onaddClick() {
            onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), itemModel.payload().getQuantity() + 1, itemModel.payload().getProduct_id());
        }

        /**
         * Requests one less than the bound quantity, for example 2 becomes 1.
         */
        void OnremoveClick() {
            onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(),
                    itemModel.payload().getQuantity() - 1, itemModel.payload().getProduct_id());

        }

        /**
         * Requests quantity 0, whatever the current count is.
         */
        void OnDeleteClick() {
            onItemUpdate.onUpdate(itemModel.payload().getProduct_variant_id(), 0, itemModel.payload().getProduct_id());
        }


    }

    /**
     * Implemented by the hosting context, which receives each requested quantity for a product
     * variant.
     */
    public interface OnItemUpdate {
        void onUpdate(int product_variant_id, int quantity, int product_id);
    }
}
