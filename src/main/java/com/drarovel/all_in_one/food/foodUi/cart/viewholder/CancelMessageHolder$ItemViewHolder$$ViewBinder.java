/*
 * Connects CancelMessageHolder.ItemViewHolder to its row layout through ButterKnife. bind looks up
 * the header and body text views by ID and stores them on the holder, and unbind clears both
 * fields so the holder no longer refers to those views.
 */
package com.drarovel.all_in_one.food.foodUi.cart.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CancelMessageHolder$ItemViewHolder$$ViewBinder<T extends CancelMessageHolder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.tv_head = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'"), R.id.tv_head, "field 'tv_head'");
        target.tv_body = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_body, "field 'tv_body'"), R.id.tv_body, "field 'tv_body'");
    }

    @Override
    public void unbind(T target) {
        target.tv_head = null;
        target.tv_body = null;
    }
}
