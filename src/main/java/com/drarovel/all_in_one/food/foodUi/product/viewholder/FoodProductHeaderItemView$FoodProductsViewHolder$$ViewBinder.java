/*
 * Connects the restaurant header holder's seven view fields to their views in the header layout by
 * id, and sets each one back to null on unbind.
 */
package com.drarovel.all_in_one.food.foodUi.product.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class FoodProductHeaderItemView$FoodProductsViewHolder$$ViewBinder<T extends FoodProductHeaderItemView.FoodProductsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout missing any of these ids fails at bind
        // time with an exception naming the field; castView then converts the found view to the
        // field's declared type, TextView or CardView.
        target.description_resto_name = finder.castView((View) finder.findRequiredView(source, R.id.description_resto_name, "field 'description_resto_name'"), R.id.description_resto_name, "field 'description_resto_name'");
        target.description_resto_type = finder.castView((View) finder.findRequiredView(source, R.id.description_resto_type, "field 'description_resto_type'"), R.id.description_resto_type, "field 'description_resto_type'");
        target.description_delivery_time = finder.castView((View) finder.findRequiredView(source, R.id.description_delivery_time, "field 'description_delivery_time'"), R.id.description_delivery_time, "field 'description_delivery_time'");
        target.description_min_price = finder.castView((View) finder.findRequiredView(source, R.id.description_min_price, "field 'description_min_price'"), R.id.description_min_price, "field 'description_min_price'");
        target.description_min_price_for = finder.castView((View) finder.findRequiredView(source, R.id.description_min_price_for, "field 'description_min_price_for'"), R.id.description_min_price_for, "field 'description_min_price_for'");
        target.description_resto_rating = finder.castView((View) finder.findRequiredView(source, R.id.description_resto_rating, "field 'description_resto_rating'"), R.id.description_resto_rating, "field 'description_resto_rating'");
        target.card_rating = finder.castView((View) finder.findRequiredView(source, R.id.card_rating, "field 'card_rating'"), R.id.card_rating, "field 'card_rating'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the old layout; bindModel must not
        // run on an unbound holder, because every field it writes to is then null.
        target.description_resto_name = null;
        target.description_resto_type = null;
        target.description_delivery_time = null;
        target.description_min_price = null;
        target.description_min_price_for = null;
        target.description_resto_rating = null;
        target.card_rating = null;
    }
}
