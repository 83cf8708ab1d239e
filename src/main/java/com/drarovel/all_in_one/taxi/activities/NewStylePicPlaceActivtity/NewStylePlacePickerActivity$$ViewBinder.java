/*
 * Binds the picker activity's six view fields to their layout views and clears them again. bind
 * looks up each view by id in the given source and casts it to the field's type. unbind nulls the
 * same six fields so the activity stops holding its views.
 */
package com.drarovel.all_in_one.taxi.activities.NewStylePicPlaceActivtity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class NewStylePlacePickerActivity$$ViewBinder<T extends NewStylePlacePickerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when the id is absent, so every id here
        // must exist in the layout passed as source.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
        target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.edittext, "field 'edittext'");
        target.edittext = finder.castView(view, R.id.edittext, "field 'edittext'");
        view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
        target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
        view = finder.findRequiredView(source, R.id.edPickUpLocation, "field 'edPickUpLocation'");
        target.edPickUpLocation = finder.castView(view, R.id.edPickUpLocation, "field 'edPickUpLocation'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigns, so a field added to bind needs a matching null
        // here.
        target.progressbar = null;
        target.root = null;
        target.back = null;
        target.edittext = null;
        target.placeholder = null;
        target.edPickUpLocation = null;
    }
}
