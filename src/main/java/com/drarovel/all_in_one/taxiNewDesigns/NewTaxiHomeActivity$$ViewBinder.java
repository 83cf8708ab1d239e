/*
 * Connects NewTaxiHomeActivity's view fields to the views of its layout through ButterKnife's
 * ViewBinder contract. bind looks up each id in source with the Finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same fields back to null.
 * bind must run after the layout is set, because every lookup is required. The two methods must
 * list the same fields, so that no field keeps a view after unbinding.
 */
package com.drarovel.all_in_one.taxiNewDesigns;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The type parameter lets one binder serve NewTaxiHomeActivity and its subclasses, which inherit
 * these fields.
 */
public class NewTaxiHomeActivity$$ViewBinder<T extends NewTaxiHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null, so a layout without badge_chat_tv
        // fails here rather than later at first use.
        view = finder.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'");
        target.badge_chat_tv = finder.castView(view, R.id.badge_chat_tv, "field 'badge_chat_tv'");
        view = finder.findRequiredView(source, R.id.placeHolderServices, "field 'placeHolderServices'");
        target.placeHolderServices = finder.castView(view, R.id.placeHolderServices, "field 'placeHolderServices'");
        view = finder.findRequiredView(source, R.id.tv_product_image, "field 'tv_product_image'");
        target.tv_product_image = finder.castView(view, R.id.tv_product_image, "field 'tv_product_image'");
        view = finder.findRequiredView(source, R.id.categoryPlaceholder, "field 'categoryPlaceholder'");
        target.categoryPlaceholder = finder.castView(view, R.id.categoryPlaceholder, "field 'categoryPlaceholder'");
        view = finder.findRequiredView(source, R.id.llServices, "field 'llServices'");
        target.llServices = finder.castView(view, R.id.llServices, "field 'llServices'");
        view = finder.findRequiredView(source, R.id.place_holder2, "field 'place_holder2'");
        target.place_holder2 = finder.castView(view, R.id.place_holder2, "field 'place_holder2'");
        view = finder.findRequiredView(source, R.id.selected, "field 'selected'");
        target.selected = finder.castView(view, R.id.selected, "field 'selected'");
        // Here the field name differs from the id (iv_profile_pic becomes ivProfilePic); the
        // lookup uses the id and the description uses the field name.
        view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'");
        target.ivProfilePic = finder.castView(view, R.id.iv_profile_pic, "field 'ivProfilePic'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
        view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
        target.bottom_sheet = finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
        view = finder.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'");
        target.profileMenuBtn = finder.castView(view, R.id.profile_menu_btn, "field 'profileMenuBtn'");
        view = finder.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'");
        target.nav_placeholder = finder.castView(view, R.id.nav_placeholder, "field 'nav_placeholder'");
        // bottomSheetBackgroundLayer is declared as a plain View, so the found view is stored
        // without castView and any view type with this id is accepted.
        view = finder.findRequiredView(source, R.id.bottomSheetBackgroundLayer, "field 'bottomSheetBackgroundLayer'");
        target.bottomSheetBackgroundLayer = view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
        target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
        view = finder.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'");
        target.menuBtn = finder.castView(view, R.id.menu_btn, "field 'menuBtn'");
        view = finder.findRequiredView(source, R.id.pick_pin, "field 'pick_pin'");
        target.pick_pin = finder.castView(view, R.id.pick_pin, "field 'pick_pin'");
        view = finder.findRequiredView(source, R.id.drop_pin, "field 'drop_pin'");
        target.drop_pin = finder.castView(view, R.id.drop_pin, "field 'drop_pin'");
        view = finder.findRequiredView(source, R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'");
        target.cat_bottom_sheet = finder.castView(view, R.id.cat_bottom_sheet, "field 'cat_bottom_sheet'");
        view = finder.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'");
        target.llServiceAvailable = finder.castView(view, R.id.llServiceAvailable, "field 'llServiceAvailable'");
    }
    /**
     * Clears every field that bind set, so the target keeps no references to the layout's views
     * afterwards; it does not touch the views themselves.
     */
    @Override public void unbind(T target) {
        target.badge_chat_tv = null;
        target.placeHolderServices = null;
        target.tv_product_image = null;
        target.categoryPlaceholder = null;
        target.llServices = null;
        target.place_holder2 = null;
        target.selected = null;
        target.ivProfilePic = null;
        target.tvName = null;
        target.tvPhoneNumber = null;
        target.bottom_sheet = null;
        target.profileMenuBtn = null;
        target.nav_placeholder = null;
        target.bottomSheetBackgroundLayer = null;
        target.drawerLayout = null;
        target.menuBtn = null;
        target.pick_pin = null;
        target.drop_pin = null;
        target.cat_bottom_sheet = null;
        target.llServiceAvailable = null;
    }
}
