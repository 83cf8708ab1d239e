/*
 * Binds the views of one product row holder. bind looks up each view by id in the source through
 * the Finder and casts it into the matching holder field. unbind clears the same ten fields to
 * null. The field names and ids here must match both the holder's declarations and the row layout.
 */
package com.drarovel.all_in_one.grocery.ui.products.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ProductItemVerticalView$ItemViewHolder$$ViewBinder<T extends ProductItemVerticalView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.img = finder.castView((View) finder.findRequiredView(source, R.id.img, "field 'img'"), R.id.img, "field 'img'");
        target.txtName = finder.castView((View) finder.findRequiredView(source, R.id.txtName, "field 'txtName'"), R.id.txtName, "field 'txtName'");
        target.txtQuantity = finder.castView((View) finder.findRequiredView(source, R.id.txtQuantity, "field 'txtQuantity'"), R.id.txtQuantity, "field 'txtQuantity'");
        target.txtAmount = finder.castView((View) finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'"), R.id.txtAmount, "field 'txtAmount'");
        target.txt_count = finder.castView((View) finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'"), R.id.txt_count, "field 'txt_count'");
        target.add_product=finder.castView((View)finder.findRequiredView(source,R.id.add_product,"field 'add_product'"),R.id.add_product,"field 'add_product'");
        target.img_add = finder.castView((View) finder.findRequiredView(source, R.id.img_add, "field 'img_add'"), R.id.img_add, "field 'img_add'");
        target.img_remove = finder.castView((View) finder.findRequiredView(source, R.id.img_remove, "field 'img_remove'"), R.id.img_remove, "field 'img_remove'");
        // This field is a ConstraintLayout Group, so hiding it hides the add and remove controls
        // together.
        target.add_remove_btn_group = finder.castView((View) finder.findRequiredView(source, R.id.add_remove_btn_group, 
                "field 'add_remove_btn_group'"), R.id.add_remove_btn_group, "field 'add_remove_btn_group'");

        target.discounted_amount = finder.castView((View) finder.findRequiredView(source, R.id.discounted_amount,
                "field 'discounted_amount'"), R.id.discounted_amount,"field 'discounted_amount'");
    }

    @Override
    public void unbind(T target) {
        target.img = null;
        target.txtName = null;
        target.txtQuantity = null;
        target.txtAmount = null;
        target.txt_count = null;
        target.add_product=null;
        target.img_add = null;
        target.img_remove = null;
        target.add_remove_btn_group = null;
        target.discounted_amount = null;
    }
}
