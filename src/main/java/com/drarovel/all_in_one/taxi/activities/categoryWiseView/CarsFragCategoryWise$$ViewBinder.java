/*
 * Binds the placeholder view for CarsFragCategoryWise. bind looks up R.id.placeholder in the
 * inflated view and assigns it, failing through findRequiredView if the layout lacks that id.
 * unbind clears the reference again.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class CarsFragCategoryWise$$ViewBinder<T extends CarsFragCategoryWise> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.placeholder = (PlaceHolderView) finder.castView(view, R.id.placeholder, "field 'placeholder'");
    }

    @Override
    public void unbind(T target) {
        target.placeholder = null;
    }
}
