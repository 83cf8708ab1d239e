/*
 * ButterKnife binder that fills CarFragmentForRental's placeholder from the inflated view and
 * clears it on unbind.
 */
package com.drarovel.all_in_one.taxi.activities.categoryWiseView.rentalService;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class CarFragmentForRental$$ViewBinder<T extends CarFragmentForRental> implements ButterKnife.ViewBinder<T> {

@Override
public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws, naming the field, if the layout has no view with this id.
        target.placeholder = (PlaceHolderView) finder.castView((View) finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'");
        }

@Override
public void unbind(T target) {
        // Clearing the field drops the fragment's reference to the destroyed view.
        target.placeholder = null;
        }
        }
