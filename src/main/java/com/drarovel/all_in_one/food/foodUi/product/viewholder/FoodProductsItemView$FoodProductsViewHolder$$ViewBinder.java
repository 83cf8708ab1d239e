/*
 * Connects the menu item holder's twelve view fields to the views in its layout by id, and wires
 * clicks on the llFoodItem view to the holder's onClick. bind must run before the holder's
 * bindModel, which reads these fields. unbind clears the fields again.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class FoodProductsItemView$FoodProductsViewHolder$$ViewBinder<T extends FoodProductsItemView.FoodProductsViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView throws if an id is absent from the layout, and castView turns the found
		// View into each field's type, such as ImageView, Button or CardView.
		target.dish_type = finder.castView((View) finder.findRequiredView(source, R.id.dish_type, "field 'dish_type'"), R.id.dish_type, "field 'dish_type'");
		target.img_resto = finder.castView((View) finder.findRequiredView(source, R.id.img_resto, "field 'img_resto'"), R.id.img_resto, "field 'img_resto'");
		target.cardViewImage = finder.castView((View) finder.findRequiredView(source, R.id.cardViewImage, "field 'cardViewImage'"), R.id.cardViewImage, "field 'cardViewImage'");
		target.dish_name = finder.castView((View) finder.findRequiredView(source, R.id.dish_name, "field 'dish_name'"), R.id.dish_name, "field 'dish_name'");
		target.dish_price = finder.castView((View) finder.findRequiredView(source, R.id.dish_price, "field 'dish_price'"), R.id.dish_price, "field 'dish_price'");
		target.add_product = finder.castView((View) finder.findRequiredView(source, R.id.add_product, "field 'add_product'"), R.id.add_product, "field 'add_product'");
		target.llout_add_remove = finder.castView((View) finder.findRequiredView(source, R.id.llout_add_remove, "field 'llout_add_remove'"), R.id.llout_add_remove, "field 'llout_add_remove'");
		target.img_add = finder.castView((View) finder.findRequiredView(source, R.id.img_add, "field 'img_add'"), R.id.img_add, "field 'img_add'");
		target.img_remove = finder.castView((View) finder.findRequiredView(source, R.id.img_remove, "field 'img_remove'"), R.id.img_remove, "field 'img_remove'");
		target.txt_count = finder.castView((View) finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'"), R.id.txt_count, "field 'txt_count'");
		target.llout = finder.castView((View) finder.findRequiredView(source, R.id.llout, "field 'llout'"), R.id.llout, "field 'llout'");
		target.discounted_amount = finder.castView((View) finder.findRequiredView(source, R.id.discounted_amount, "field 'discounted_amount'"), R.id.discounted_amount, "field 'discounted_amount'");
		View view;
		// The llFoodItem view is not kept in a field; only its click listener is attached.
		view = finder.findRequiredView(source, R.id.llFoodItem, "method 'onClick'");
		// DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
		// been handled, so a fast double tap calls onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		// The click listener set on llFoodItem is left in place; only the twelve field references
		// are cleared.
		target.dish_type = null;
		target.img_resto = null;
		target.cardViewImage = null;
		target.dish_name = null;
		target.dish_price = null;
		target.add_product = null;
		target.llout_add_remove = null;
		target.img_add = null;
		target.img_remove = null;
		target.txt_count = null;
		target.llout = null;
		target.discounted_amount = null;
	}
}
