/*
 * Binds RateCardFragment's four view fields to views found by id in the inflated layout, and nulls
 * them on unbind. findRequiredView fails at bind time if an id is missing, and castView fails on a
 * wrong view type, so onCreateView can use the fields directly after ButterKnife.bind. The
 * car_image view must be a CircleImageView.
 */
package com.drarovel.all_in_one.taxi.Fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

import de.hdodenhof.circleimageview.CircleImageView;

public class RateCardFragment$$ViewBinder<T extends RateCardFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.carInfo = TextView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.car_info, "field 'carInfo'"), R.id.car_info, "field 'carInfo'"));
        target.placeHolder = PlaceHolderView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.place_holder, "field 'placeHolder'"), R.id.place_holder, "field 'placeHolder'"));
        target.carImage = CircleImageView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.car_image, "field 'carImage'"), R.id.car_image, "field 'carImage'"));
        target.carTypeName = TextView.class.cast(finder.castView((View) finder.findRequiredView(source, R.id.car_type_name, "field 'carTypeName'"), R.id.car_type_name, "field 'carTypeName'"));
    }

    @Override
    public void unbind(T target) {
        target.carInfo = null;
        target.placeHolder = null;
        target.carImage = null;
        target.carTypeName = null;
    }
}
