/*
 * ButterKnife binder that finds fav_placeholder in the activity's views, casts it to
 * PlaceHolderView and stores it on the activity; unbind clears that reference so the views can be
 * released.
 */
package com.drarovel.all_in_one.grocery.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class Fav_StoreActivity$$ViewBinder<T extends com.drarovel.all_in_one.grocery.ui.main.Fav_StoreActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description string is used in the error raised when the view is absent or of the
        // wrong type.
        view = (View) finder.findRequiredView(source, R.id.fav_placeholder, "field 'fav_placeholder'");
        target.fav_placeholder = (PlaceHolderView) finder.castView(view, R.id.fav_placeholder, "field 'fav_placeholder'");
    }

    @Override
    public void unbind(T target) {

        target.fav_placeholder = null;
    }
}
