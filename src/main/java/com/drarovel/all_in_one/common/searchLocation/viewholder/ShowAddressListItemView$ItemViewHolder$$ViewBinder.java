/*
 * Connects an address row's layout to its ItemViewHolder: bind fills the address text field and
 * routes taps on the row's root view to the holder's onClick, and unbind drops the text field
 * reference.
 */
package com.drarovel.all_in_one.common.searchLocation.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class ShowAddressListItemView$ItemViewHolder$$ViewBinder<T extends ShowAddressListItemView.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.txt_address = finder.castView(finder.findRequiredView(source, R.id.txt_address, "field 'txt_address'"), R.id.txt_address, "field 'txt_address'");
        ((View) finder.findRequiredView(source, R.id.root, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txt_address = null;
    }
}
