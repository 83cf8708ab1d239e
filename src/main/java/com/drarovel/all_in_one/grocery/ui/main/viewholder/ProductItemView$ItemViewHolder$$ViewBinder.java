/*
 * Connects ProductItemView's holder to the product layout. bind looks up ten views by id: root,
 * image, name, quantity, amount, count, the buy-once label, the add and remove icons and the
 * add/remove container. It casts each one to its widget type and stores it in the holder field of
 * the same name. No click handlers are attached here, because ProductItemView sets them in
 * bindModel. unbind nulls all ten fields so a detached holder keeps no view references.
 */
package com.drarovel.all_in_one.grocery.ui.main.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ProductItemView$ItemViewHolder$$ViewBinder<T extends ProductItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with the
    // field name in the message.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // castView fails if the view under the id is not of the expected type, so root must be a
    // CardView in the layout.
    target.root = (CardView) finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = (ImageView) finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.txtName, "field 'txtName'");
    target.txtName = (TextView) finder.castView(view, R.id.txtName, "field 'txtName'");
    view = finder.findRequiredView(source, R.id.txtQuantity, "field 'txtQuantity'");
    target.txtQuantity = (TextView) finder.castView(view, R.id.txtQuantity, "field 'txtQuantity'");
    view = finder.findRequiredView(source, R.id.txtAmount, "field 'txtAmount'");
    target.txtAmount = (TextView) finder.castView(view, R.id.txtAmount, "field 'txtAmount'");
    view = finder.findRequiredView(source, R.id.txt_count, "field 'txt_count'");
    target.txt_count = (TextView) finder.castView(view, R.id.txt_count, "field 'txt_count'");
    view = finder.findRequiredView(source, R.id.buy_once, "field 'buy_once'");
    target.buy_once = (TextView) finder.castView(view, R.id.buy_once, "field 'buy_once'");
    view = finder.findRequiredView(source, R.id.img_add, "field 'img_add'");
    target.img_add = (ImageView) finder.castView(view, R.id.img_add, "field 'img_add'");
    view = finder.findRequiredView(source, R.id.img_remove, "field 'img_remove'");
    target.img_remove = (ImageView) finder.castView(view, R.id.img_remove, "field 'img_remove'");
    view = finder.findRequiredView(source, R.id.llout_add_remove, "field 'llout_add_remove'");
    target.llout_add_remove = (LinearLayout) finder.castView(view, R.id.llout_add_remove, "field 'llout_add_remove'");
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.img = null;
    target.txtName = null;
    target.txtQuantity = null;
    target.txtAmount = null;
    target.txt_count = null;
    target.buy_once = null;
    target.img_add = null;
    target.img_remove = null;
    target.llout_add_remove = null;
  }
}
