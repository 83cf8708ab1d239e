package com.drarovel.all_in_one.taxiNewDesigns.viewListSavedAddresses;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.ViewIds;

/**
 * Binds the activity's view fields to layout IDs from ViewIds. It is invoked through
 * ButterKnife.bind(this) in onCreate, after setContentView, so these views exist before any
 * listener uses them.
 */
public class SaveFavoriteAddress$$ViewBinder<T extends SaveFavoriteAddress> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView makes a missing ID fail at bind time, naming the field, rather than
        // leaving a null that fails later. castView checks the view type against the declared
        // field type.
        target.tv_destination = (TextView) finder.castView((View) finder.findRequiredView(source, ViewIds.tv_destination, "field 'tv_destination'"),ViewIds.tv_destination, "field 'tv_destination'");
        target.home = (LinearLayout) finder.castView((View) finder.findRequiredView(source, ViewIds.home, "field 'home'"),ViewIds.home,"field 'home'");
        target.work = (LinearLayout) finder.castView((View) finder.findRequiredView(source, ViewIds.work, "field 'work'"),ViewIds.work,"field 'work'");
        target.others = (LinearLayout) finder.castView((View) finder.findRequiredView(source, ViewIds.others, "field 'others'"),ViewIds.others,"field 'others'");
        target.name_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, ViewIds.name_layout, "field 'name_layout'"),ViewIds.name_layout,"field 'name_layout'");
        // address_name is the EditText read for other_name when the "other" category is saved.
        target.address_name = (EditText) finder.castView((View) finder.findRequiredView(source, ViewIds.address_name, "field 'address_name'"), ViewIds.address_name,"field 'address_name'");
        target.enter_address = (TextView) finder.castView((View) finder.findRequiredView(source, ViewIds.enter_address, "field 'enter_address'"), ViewIds.enter_address,"field 'enter_address'");
        target.work_image = (ImageView) finder.castView((View) finder.findRequiredView(source, ViewIds.work_image, "field 'work_image'"), ViewIds.work_image,"field 'work_image'");
        target.home_image = (ImageView) finder.castView((View) finder.findRequiredView(source, ViewIds.home_image, "field 'home_image'"), ViewIds.home_image,"field 'home_image'");
        target.other_image = (ImageView) finder.castView((View) finder.findRequiredView(source, ViewIds.other_image, "field 'other_image'"), ViewIds.other_image,"field 'other_image'");
        target.home_text = (TextView) finder.castView((View) finder.findRequiredView(source, ViewIds.home_text, "field 'home_text'"), ViewIds.home_text,"field 'home_text'");
        target.other_text = (TextView) finder.castView((View) finder.findRequiredView(source, ViewIds.other_text, "field 'other_text'"), ViewIds.other_text,"field 'other_text'");
        target.work_text = (TextView) finder.castView((View) finder.findRequiredView(source, ViewIds.work_text, "field 'work_text'"),ViewIds.work_text,"field 'work_text'");
    }

    /**
     * Clears every bound field so the views are not held after unbind. Any field added to bind
     * must also be cleared here.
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
