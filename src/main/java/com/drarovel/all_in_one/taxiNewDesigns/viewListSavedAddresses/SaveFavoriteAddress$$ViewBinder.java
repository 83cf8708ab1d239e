/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind looks up
 * thirteen layout IDs through the Finder and casts each view to the type of its field, and unbind
 * sets the same thirteen fields back to null. Both lists must match the fields declared in
 * SaveFavoriteAddress, because a field added to one but not the other is either never set or never
 * released.
 */
package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * Binds the activity's view fields to layout IDs from R.id. It is invoked through
 * ButterKnife.bind(this) in onCreate, after setContentView, so these views exist before any
 * listener uses them.
 */
public class SaveFavoriteAddress$$ViewBinder<T extends SaveFavoriteAddress> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup goes through findRequiredView, so a layout without that ID fails the bind at
        // once instead of leaving a null field. castView then checks the view against the field's
        // type. The quoted field description is used only to name the field in the error message
        // when either step fails.
        target.tv_destination = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_destination, "field 'tv_destination'"),R.id.tv_destination, "field 'tv_destination'");
        target.home = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.home, "field 'home'"),R.id.home,"field 'home'");
        target.work = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.work, "field 'work'"),R.id.work,"field 'work'");
        target.others = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.others, "field 'others'"),R.id.others,"field 'others'");
        target.name_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.name_layout, "field 'name_layout'"),R.id.name_layout,"field 'name_layout'");
        target.address_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.address_name, "field 'address_name'"), R.id.address_name,"field 'address_name'");
        target.enter_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.enter_address, "field 'enter_address'"), R.id.enter_address,"field 'enter_address'");
        target.work_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.work_image, "field 'work_image'"), R.id.work_image,"field 'work_image'");
        target.home_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.home_image, "field 'home_image'"), R.id.home_image,"field 'home_image'");
        target.other_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.other_image, "field 'other_image'"), R.id.other_image,"field 'other_image'");
        target.home_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.home_text, "field 'home_text'"), R.id.home_text,"field 'home_text'");
        target.other_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.other_text, "field 'other_text'"), R.id.other_text,"field 'other_text'");
        target.work_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.work_text, "field 'work_text'"),R.id.work_text,"field 'work_text'");
    }

    /**
     * Clears every field set in bind so that the activity no longer holds references to its views
     * after unbinding. A field added to bind should also be cleared here, or it keeps pointing at
     * its old view.
     */
    @Override
    public void unbind(T target) {
        target.tv_destination = null;
        target.home = null;
        target.work = null;
        target.others = null;
        target.name_layout = null;
        target.address_name = null;
        target.enter_address = null;
        target.work_image = null;
        target.home_image = null;
        target.other_image = null;
        target.home_text = null;
        target.other_text = null;
        target.work_text = null;
    }
}
