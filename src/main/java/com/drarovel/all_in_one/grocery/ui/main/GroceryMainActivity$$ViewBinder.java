/*
 * ButterKnife binder for GroceryMainActivity that looks up eight views in the activity's layout,
 * casts each to its field type and stores it on the activity. It also routes taps on txt_address
 * to the activity's onClick method. unbind sets the same eight fields back to null so the activity
 * no longer holds the views.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

/**
 * T may be GroceryMainActivity or any subclass, so the same binder serves both.
 */
public class GroceryMainActivity$$ViewBinder<T extends com.drarovel.all_in_one.grocery.ui.main.GroceryMainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each findRequiredView call fails with the given description when the id is not in the
        // layout, so every one of these ids must exist in activity_grocery_main.
        view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'");
        target.progress_bar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'progress_bar'");
        view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
        target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
        view = (View) finder.findRequiredView(source, R.id.llout_search, "field 'llout_search'");
        target.llout_search = (RelativeLayout) finder.castView(view, R.id.llout_search, "field 'llout_search'");
        // The description names both the field and the click method because this view serves both.
        view = (View) finder.findRequiredView(source, R.id.txt_address, "field 'txt_address' and method 'onClick'");
        target.txt_address = (TextView) finder.castView(view, R.id.txt_address, "field 'txt_address'");
        // ButterKnife's debouncing listener drops extra taps that arrive before the current one is
        // handled, so a double tap opens the address search once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                // onClick is package-private in the activity, which this binder can reach because
                // it shares the package.
                target.onClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_price, "field 'txt_price'");
        target.txt_price = (TextView) finder.castView(view, R.id.txt_price, "field 'txt_price'");
        view = (View) finder.findRequiredView(source, R.id.txt_quantity, "field 'txt_quantity'");
        target.txt_quantity = (TextView) finder.castView(view, R.id.txt_quantity, "field 'txt_quantity'");
        view = (View) finder.findRequiredView(source, R.id.btn_cart, "field 'btn_cart'");
        target.btn_cart = (TextView) finder.castView(view, R.id.btn_cart, "field 'btn_cart'");
        view = (View) finder.findRequiredView(source, R.id.llout_viewCart, "field 'llout_viewCart'");
        target.llout_viewCart = (RelativeLayout) finder.castView(view, R.id.llout_viewCart, "field 'llout_viewCart'");
    }

    @Override
    public void unbind(T target) {

        // Only the fields are cleared; the click listener stays on the txt_address view.
        target.progress_bar = null;
        target.rv_list = null;
        target.llout_search = null;
        target.txt_address = null;
        target.txt_price = null;
        target.txt_quantity = null;
        target.btn_cart = null;
        target.llout_viewCart = null;
    }
}
