/*
 * Connects MainScreenActivity's views to its fields, and later clears them. bind looks up each of
 * fifty-three resource ids in the given source through ButterKnife's Finder, casts each found view
 * to the type of its field and stores it on the target. unbind sets those same fields back to
 * null. Neither method keeps state of its own; everything lives on the target, so bind must run
 * before the activity reads any of these fields, and unbind only after it stops using them.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * T is bounded by MainScreenActivity so that bind and unbind can assign the activity's view fields
 * directly. Those fields therefore cannot be private, and each field written here must still exist
 * on the activity with a type that the cast in bind accepts.
 */
public class MainScreenActivity$$ViewBinder<T extends MainScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same Finder and source pair drives every lookup. The source is whatever object the finder
   * searches for ids, usually the activity itself or a root view. The target is the object whose
   * fields receive the results, so both arguments must refer to the same layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup because each found view is needed only until
    // it is cast and stored on the target.
    View view;
    // findRequiredView throws an IllegalStateException when the id is absent from the source, and
    // the quoted description names the field in that message. A missing id stops bind at that
    // point: fields assigned on earlier lines stay set, and all later ones stay null.
    view = finder.findRequiredView(source, R.id.car_layout, "field 'carLayout'");
    // castView converts the found View to the declared type of carLayout. If the layout holds a
    // different widget class under this id, the cast fails with an IllegalStateException that
    // reuses the same description instead of a bare ClassCastException.
    target.carLayout = finder.castView(view, R.id.car_layout, "field 'carLayout'");
    // The field name recentlaceholder is used exactly as the activity declares it. The id and the
    // description both spell it the same way, so a rename must change all three together.
    view = finder.findRequiredView(source, R.id.recentlaceholder, "field 'recentlaceholder'");
    target.recentlaceholder = finder.castView(view, R.id.recentlaceholder, "field 'recentlaceholder'");
    view = finder.findRequiredView(source, R.id.package_layout, "field 'packageLayout'");
    target.packageLayout = finder.castView(view, R.id.package_layout, "field 'packageLayout'");
    view = finder.findRequiredView(source, R.id.rental_packages, "field 'rentalPackages'");
    target.rentalPackages = finder.castView(view, R.id.rental_packages, "field 'rentalPackages'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.top_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.transfer_packages, "field 'transferPackages'");
    target.transferPackages = finder.castView(view, R.id.transfer_packages, "field 'transferPackages'");
    view = finder.findRequiredView(source, R.id.llBottomBttons, "field 'llBottomBttons'");
    target.llBottomBttons = finder.castView(view, R.id.llBottomBttons, "field 'llBottomBttons'");
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.bottomLayout = finder.castView(view, R.id.bottom_layout, "field 'bottomLayout'");
    view = finder.findRequiredView(source, R.id.llBottomBttonsDelivery, "field 'llBottomBttonsDelivery'");
    target.llBottomBttonsDelivery = finder.castView(view, R.id.llBottomBttonsDelivery, "field 'llBottomBttonsDelivery'");
    view = finder.findRequiredView(source, R.id.favourite_layout, "field 'favouriteLayout'");
    target.favouriteLayout = finder.castView(view, R.id.favourite_layout, "field 'favouriteLayout'");
    // Field names mix underscore and camel case, for example bottom_layout_new here beside
    // bottomLayout above. Each description string must repeat the field's exact spelling so that
    // error messages point at the right member.
    view = finder.findRequiredView(source, R.id.bottom_layout_new, "field 'bottom_layout_new'");
    target.bottom_layout_new = finder.castView(view, R.id.bottom_layout_new, "field 'bottom_layout_new'");
    view = finder.findRequiredView(source, R.id.home, "field 'home'");
    target.home = finder.castView(view, R.id.home, "field 'home'");
    view = finder.findRequiredView(source, R.id.work, "field 'work'");
    target.work = finder.castView(view, R.id.work, "field 'work'");
    view = finder.findRequiredView(source, R.id.others, "field 'others'");
    target.others = finder.castView(view, R.id.others, "field 'others'");
    view = finder.findRequiredView(source, R.id.radio, "field 'radio'");
    target.radio = finder.castView(view, R.id.radio, "field 'radio'");
    view = finder.findRequiredView(source, R.id.fav_address, "field 'favAddress'");
    target.favAddress = finder.castView(view, R.id.fav_address, "field 'favAddress'");
    view = finder.findRequiredView(source, R.id.cancel_fav, "field 'cancelFav'");
    target.cancelFav = finder.castView(view, R.id.cancel_fav, "field 'cancelFav'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view = finder.findRequiredView(source, R.id.current_location, "field 'current_location'");
    target.current_location = finder.castView(view, R.id.current_location, "field 'current_location'");
    view = finder.findRequiredView(source, R.id.drop_address_txt_new, "field 'drop_address_txt_new'");
    target.drop_address_txt_new = finder.castView(view, R.id.drop_address_txt_new, "field 'drop_address_txt_new'");
    view = finder.findRequiredView(source, R.id.pick_address_first_screen, "field 'pick_address_first_screen'");
    target.pick_address_first_screen = finder.castView(view, R.id.pick_address_first_screen, "field 'pick_address_first_screen'");
    view = finder.findRequiredView(source, R.id.bottomSheetSearch, "field 'bottomSheetSearch'");
    target.bottomSheetSearch = finder.castView(view, R.id.bottomSheetSearch, "field 'bottomSheetSearch'");
    view = finder.findRequiredView(source, R.id.top_layout_mainscreen, "field 'top_layout_mainscreen'");
    target.top_layout_mainscreen = finder.castView(view, R.id.top_layout_mainscreen, "field 'top_layout_mainscreen'");
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btnContinue, "field 'btnContinue'");
    // drawerLayout is bound like every other field, with no special handling. Its cast type comes
    // entirely from how the activity declares the field.
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'");
    target.menuBtn = finder.castView(view, R.id.menu_btn, "field 'menuBtn'");
    view = finder.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'");
    target.ivProfilePic = finder.castView(view, R.id.iv_profile_pic, "field 'ivProfilePic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'");
    target.nav_placeholder = finder.castView(view, R.id.nav_placeholder, "field 'nav_placeholder'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.ll_pickup_delivery, "field 'll_pickup_delivery'");
    target.ll_pickup_delivery = finder.castView(view, R.id.ll_pickup_delivery, "field 'll_pickup_delivery'");
    view = finder.findRequiredView(source, R.id.ph_carrier, "field 'ph_carrier'");
    target.ph_carrier = finder.castView(view, R.id.ph_carrier, "field 'ph_carrier'");
    view = finder.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'");
    target.pick_address_txt = finder.castView(view, R.id.pick_address_txt, "field 'pick_address_txt'");
    view = finder.findRequiredView(source, R.id.tv_drop_point, "field 'tv_drop_point'");
    target.tv_drop_point = finder.castView(view, R.id.tv_drop_point, "field 'tv_drop_point'");
    view = finder.findRequiredView(source, R.id.ll_instant, "field 'll_instant'");
    target.ll_instant = finder.castView(view, R.id.ll_instant, "field 'll_instant'");
    view = finder.findRequiredView(source, R.id.ll_latter_delivery, "field 'll_latter_delivery'");
    target.ll_latter_delivery = finder.castView(view, R.id.ll_latter_delivery, "field 'll_latter_delivery'");
    view = finder.findRequiredView(source, R.id.llStops, "field 'llStops'");
    target.llStops = finder.castView(view, R.id.llStops, "field 'llStops'");
    view = finder.findRequiredView(source, R.id.tvStops, "field 'tvStops'");
    target.tvStops = finder.castView(view, R.id.tvStops, "field 'tvStops'");
    // Here the id (placeHolderCars) and the field (placeHolderCar) differ by one letter. The
    // description names the field, not the id, which matches the pattern of every other pair in
    // this method.
    view = finder.findRequiredView(source, R.id.placeHolderCars, "field 'placeHolderCar'");
    target.placeHolderCar = finder.castView(view, R.id.placeHolderCars, "field 'placeHolderCar'");
    view = finder.findRequiredView(source, R.id.tv_checkout_delivery, "field 'tv_checkout_delivery'");
    target.tv_checkout_delivery = finder.castView(view, R.id.tv_checkout_delivery, "field 'tv_checkout_delivery'");
    view = finder.findRequiredView(source, R.id.linearProgress_bar, "field 'linearProgress_bar'");
    target.linearProgress_bar = finder.castView(view, R.id.linearProgress_bar, "field 'linearProgress_bar'");
    view = finder.findRequiredView(source, R.id.profile_menu_btn, "field 'profile_menu_btn'");
    target.profile_menu_btn = finder.castView(view, R.id.profile_menu_btn, "field 'profile_menu_btn'");
    view = finder.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'");
    target.loadingRideTypeText = finder.castView(view, R.id.loading_ride_type_text, "field 'loadingRideTypeText'");
    view = finder.findRequiredView(source, R.id.green_icon, "field 'green_icon'");
    target.green_icon = finder.castView(view, R.id.green_icon, "field 'green_icon'");
    view = finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'");
    target.loadingLayout = finder.castView(view, R.id.loading_layout, "field 'loadingLayout'");
    // pulsator is cast to whatever type its field declares, so the layout must place a view of
    // that same class under this id or the cast fails.
    view = finder.findRequiredView(source, R.id.pulsator, "field 'pulsator'");
    target.pulsator = finder.castView(view, R.id.pulsator, "field 'pulsator'");
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view = finder.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'");
    target.llServiceAvailable = finder.castView(view, R.id.llServiceAvailable, "field 'llServiceAvailable'");
    view = finder.findRequiredView(source, R.id.address_name, "field 'addressName'");
    target.addressName = finder.castView(view, R.id.address_name, "field 'addressName'");
    view = finder.findRequiredView(source, R.id.pick_fav_image, "field 'pickFavImage'");
    target.pickFavImage = finder.castView(view, R.id.pick_fav_image, "field 'pickFavImage'");
    view = finder.findRequiredView(source, R.id.drop_fav_image, "field 'dropFavImage'");
    target.dropFavImage = finder.castView(view, R.id.drop_fav_image, "field 'dropFavImage'");
    // This is the last pair, and the lines run in one fixed order. A failure anywhere leaves
    // first_layout and any other fields after the failing lookup unset, so code that assumes a
    // complete binding must not catch and ignore that exception.
    view = finder.findRequiredView(source, R.id.first_layout, "field 'first_layout'");
    target.first_layout = finder.castView(view, R.id.first_layout, "field 'first_layout'");
  }

  /**
   * Sets to null every field that bind assigned, one line each, so the target no longer holds
   * references to views from a layout that may be discarded. After this call, any of these fields
   * read by the activity returns null.
   */
  @Override
  public void unbind(T target) {
    // The order mirrors bind line for line. A field added to bind but not here would keep its view
    // reference after unbind returns.
    target.carLayout = null;
    target.recentlaceholder = null;
    target.packageLayout = null;
    target.rentalPackages = null;
    target.topLayout = null;
    target.transferPackages = null;
    target.llBottomBttons = null;
    target.bottomLayout = null;
    target.llBottomBttonsDelivery = null;
    target.favouriteLayout = null;
    target.bottom_layout_new = null;
    target.home = null;
    target.work = null;
    target.others = null;
    target.radio = null;
    target.favAddress = null;
    target.cancelFav = null;
    target.save = null;
    target.current_location = null;
    target.drop_address_txt_new = null;
    target.pick_address_first_screen = null;
    // bottomSheetSearch is cleared like the rest. Nothing here detaches listeners or behaviours
    // that other code attached to these views; only the activity's references are dropped.
    target.bottomSheetSearch = null;
    target.top_layout_mainscreen = null;
    target.btnContinue = null;
    target.drawerLayout = null;
    target.menuBtn = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.nav_placeholder = null;
    target.backBtn = null;
    target.ll_pickup_delivery = null;
    target.ph_carrier = null;
    target.pick_address_txt = null;
    target.tv_drop_point = null;
    target.ll_instant = null;
    target.ll_latter_delivery = null;
    target.llStops = null;
    target.tvStops = null;
    target.placeHolderCar = null;
    target.tv_checkout_delivery = null;
    target.linearProgress_bar = null;
    target.profile_menu_btn = null;
    target.loadingRideTypeText = null;
    target.green_icon = null;
    target.loadingLayout = null;
    // Clearing the field does not stop anything the activity started on the pulsator view; it only
    // drops the activity's reference to it.
    target.pulsator = null;
    target.cancel = null;
    target.llServiceAvailable = null;
    target.addressName = null;
    target.pickFavImage = null;
    target.dropFavImage = null;
    // This is the last field cleared. unbind has no return value and takes no finder, so calling
    // it twice simply assigns null again without error.
    target.first_layout = null;
  }
}
