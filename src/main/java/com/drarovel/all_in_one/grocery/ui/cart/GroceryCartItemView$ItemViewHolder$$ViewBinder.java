/*
 * Binds the cart row holder's views and clicks. Each view is looked up by its resource id in the
 * source, cast to its field's type and stored on the holder. The delete, plus and minus views get
 * click listeners that call the holder's delete, add and remove methods. unbind later clears only
 * the stored field references.
 */
package com.drarovel.all_in_one.grocery.ui.cart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

// ButterKnife finds this binder by its class name.
public class GroceryCartItemView$ItemViewHolder$$ViewBinder<T extends GroceryCartItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description if the layout lacks the id, and
        // castView fails with the same text if the view is not of the field's type. A layout
        // missing any of these views therefore fails at bind time, not on first use.
        target.img = finder.castView(finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");

        target.txtName = finder.castView(finder.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'");

        target.txtQuantity = finder.castView(finder.findRequiredView(source, R.id.txtQuantity, "field 'txtQuantity'"), R.id.txtQuantity, "field 'txtQuantity'");

        target.txtAmount = finder.castView(finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'"), R.id.txtAmount, "field 'txtAmount'");

        target.add_product = finder.castView(finder.findRequiredView(source, R.id.add_product, "field 'add_product'"), R.id.add_product, "field 'add_product'");

        // The delete view is found once and used twice: it is stored in the field and given the
        // click listener. That is why its description names both the field and the method.
        View img_delete = finder.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'OndeleteClick'");
        target.img_delete = finder.castView(img_delete, R.id.img_delete, "field 'img_delete'");
        // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. A double tap
        // therefore sends a single delete request.
        img_delete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OndeleteClick();
            }
        });

        target.txt_count = finder.castView(finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'"), R.id.txt_count, "field 'txt_count'");

        target.txt_out_of_stock = finder.castView(finder.findRequiredView(source, R.id.txt_out_of_stock, "field 'txt_out_of_stock'"), R.id.txt_out_of_stock, "field 'txt_out_of_stock'");

        target.add_remove_btn_group = finder.castView(finder.findRequiredView(source, R.id.add_remove_btn_group, "field 'add_remove_btn_group'"), R.id.add_remove_btn_group, "field 'add_remove_btn_group'");

        target.discounted_amount = finder.castView(finder.findRequiredView(source, R.id.discounted_amount, "field 'discounted_amount'"), R.id.discounted_amount, "field 'discounted_amount'");

        // The plus and minus buttons have no holder fields. They are only looked up to attach
        // listeners, so unbind has nothing to clear for them.
        View img_add = finder.findRequiredView(source, R.id.img_add, "method 'onaddClick'");
        img_add.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onaddClick();
            }
        });
        View img_remove = finder.findRequiredView(source, R.id.img_remove, "method 'OnremoveClick'");
        img_remove.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnremoveClick();
            }
        });
    }

    @Override
    public void unbind(T target) {

        // Only field references are nulled here. The listeners attached in bind stay on their
        // views.
        target.img = null;

        target.txtName = null;

        target.txtQuantity = null;

        target.txtAmount = null;

        target.add_product = null;

        target.img_delete = null;

        target.txt_count = null;

        target.txt_out_of_stock = null;

        target.add_remove_btn_group = null;

        target.discounted_amount = null;

    }
}
