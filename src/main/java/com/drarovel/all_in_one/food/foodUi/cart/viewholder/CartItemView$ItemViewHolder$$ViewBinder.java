/*
 * Wires CartItemView.ItemViewHolder to the cart item layout through ButterKnife. bind looks up
 * each required view by ID, casts it and stores it on the holder. It then attaches click listeners
 * to the add, remove and delete images, which call the holder's onaddClick, OnremoveClick and
 * OnDeleteClick to send a new quantity to the cart. unbind nulls the stored view fields.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class CartItemView$ItemViewHolder$$ViewBinder<T extends CartItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Several field names differ from their layout IDs: item_name is read from dish_name,
        // item_price from dish_price and item_total from txt_count. findRequiredView throws,
        // naming the quoted field description, if a view is missing from the layout.
        target.item_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_name, "field 'item_name'"), R.id.dish_name, "field 'item_name'");
        target.item_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.dish_price, "field 'item_price'"), R.id.dish_price, "field 'item_price'");
        target.item_total = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_count, "field 'item_total'"), R.id.txt_count, "field 'item_total'");
        target.dish_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.dish_type, "field 'dish_type'"), R.id.dish_type, "field 'dish_type'");
        target.img_resto = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'"), R.id.img_resto, "field 'img_resto'");
        target.llout_img = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.llout_img, "field 'llout_img'"), R.id.llout_img, "field 'llout_img'");
        target.txt_out_of_stock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_out_of_stock, "field 'txt_out_of_stock'"), R.id.txt_out_of_stock, "field 'txt_out_of_stock'");
        target.txt_customization = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_customization, "field 'txt_customization'"), R.id.txt_customization, "field 'txt_customization'");
        target.discounted_amount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.discounted_amount, "field 'discounted_amount'"), R.id.discounted_amount, "field 'discounted_amount'");
        ((View) finder.findRequiredView(source, R.id.img_add, "method 'onaddClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onaddClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.img_remove, "method 'OnremoveClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnremoveClick();
            }
        });
        ((View) finder.findRequiredView(source, R.id.img_delete, "method 'OnDeleteClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnDeleteClick();
            }
        });
    }

    /**
     * Clears only the nine view fields; the click listeners set in bind stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.item_name = null;
        target.item_price = null;
        target.item_total = null;
        target.dish_type = null;
        target.img_resto = null;
        target.llout_img = null;
        target.txt_out_of_stock = null;
        target.txt_customization = null;
        target.discounted_amount = null;
    }
}
