/*
 * Binds CartActivity's view fields to views in its layout and wires the place-order button, then
 * clears those fields again on unbind. bind looks up each required view by id through the Finder,
 * casts it to the field's type and stores it on the target. The place_order view is not stored; it
 * only gets a click listener that forwards to the target's OnClick. unbind nulls the eight stored
 * fields and does not remove that listener.
 */
package com.drarovel.all_in_one.food.foodUi.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

/**
 * The type parameter lets the same binder fill a CartActivity or any subclass of it, since it only
 * touches fields declared on CartActivity.
 */
public class CartActivity$$ViewBinder<T extends CartActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife throws when a required id is missing from the inflated layout, and the
        // quoted description names the field in that error; castView then converts the View to the
        // declared field type.
        view = finder.findRequiredView(source, R.id.rv_cart, "field 'rv_cart'");
        target.rv_cart = finder.castView(view, R.id.rv_cart, "field 'rv_cart'");
        view = finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'");
        target.txt_address = finder.castView(view, R.id.txt_address, "field 'txt_address'");
        view = finder.findRequiredView(source, R.id.txt_delivery_time, "field 'txt_delivery_time'");
        target.txt_delivery_time = finder.castView(view, R.id.txt_delivery_time, "field 'txt_delivery_time'");
        view = finder.findRequiredView(source, R.id.store_details, "field 'store_details'");
        target.store_details = finder.castView(view, R.id.store_details, "field 'store_details'");
        view = finder.findRequiredView(source, R.id.delivery_details, "field 'delivery_details'");
        target.delivery_details = finder.castView(view, R.id.delivery_details, "field 'delivery_details'");
        view = finder.findRequiredView(source, R.id.store_name, "field 'store_name'");
        target.store_name = finder.castView(view, R.id.store_name, "field 'store_name'");
        view = finder.findRequiredView(source, R.id.container_service_type, "field 'container_service_type'");
        target.container_service_type = finder.castView(view, R.id.container_service_type, "field 'container_service_type'");
        view = finder.findRequiredView(source, R.id.store_address, "field 'store_address'");
        target.store_address = finder.castView(view, R.id.store_address, "field 'store_address'");
        // The description here says "method" because this view is only used to attach the click
        // handler; no field receives it.
        view = finder.findRequiredView(source, R.id.place_order, "method 'OnClick'");
        // ButterKnife's debouncing listener drops clicks that arrive before the previous one has
        // been released, so a quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, which drops the activity's references to the views after
        // unbinding.
        target.rv_cart = null;
        target.txt_address = null;
        target.txt_delivery_time = null;
        target.store_details = null;
        target.delivery_details = null;
        target.store_name = null;
        target.container_service_type = null;
        target.store_address = null;
    }
}
