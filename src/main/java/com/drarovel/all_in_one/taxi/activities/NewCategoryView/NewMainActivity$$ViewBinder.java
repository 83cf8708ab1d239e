/*
 * Connects NewMainActivity's view fields to widgets in an existing layout and later clears them.
 * bind walks one fixed list of resource ids, looks each up in the given source through the
 * ButterKnife Finder, casts it to the matching field's type and stores it on the target. unbind
 * walks the same fields in the same order and sets each to null. The only state touched is the
 * target's fields, so bind must run after the layout exists in source, and unbind only once those
 * fields are no longer read.
 */
package com.drarovel.all_in_one.taxi.activities.NewCategoryView;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The type bound lets this binder fill a NewMainActivity or any subclass, because every line below
 * writes fields declared on NewMainActivity. Those fields must therefore be reachable from this
 * package, which rules out private ones.
 */
public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line pairs a layout id with a field and a description string. The string only shows up in
   * the library's error messages, so a typo in it changes nothing about which view is bound, but a
   * wrong id does.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws instead of returning null when the id is absent from source. Since
    // the lines run top to bottom, a failure aborts the rest: a layout without
    // R.id.tvServiceNameText stops bind before surcharge_txt or any later field is assigned.
    target.tvServiceNameText = finder.castView((View) finder.findRequiredView(source,R.id.tvServiceNameText, "field 'tvServiceNameText'"), R.id.tvServiceNameText, "field 'tvServiceNameText'");
    target.surcharge_txt = finder.castView((View) finder.findRequiredView(source, R.id.surcharge_txt, "field 'surcharge_txt'"), R.id.surcharge_txt, "field 'surcharge_txt'");
    // castView takes its result type from the field on the left, so a field's declared type is
    // checked against the real widget only when bind runs. A mismatch with the XML element fails
    // at run time on that line, not at compile time.
    target.surcharge_layout = finder.castView((View) finder.findRequiredView(source, R.id.surcharge_layout, "field 'surcharge_layout'"), R.id.surcharge_layout, "field 'surcharge_layout'");
    target.pickupfrom = finder.castView((View) finder.findRequiredView(source, R.id.pickupfrom, "field 'pickupfrom'"), R.id.pickupfrom, "field 'pickupfrom'");
    target.dropoff = finder.castView((View) finder.findRequiredView(source, R.id.dropoff, "field 'dropoff'"), R.id.dropoff, "field 'dropoff'");
    // Here the id and field differ in spelling, with R.id.favourite_layout landing in
    // favouriteLayout. Several later lines do the same, so searching the layout file by field name
    // will not find the id.
    target.favouriteLayout = finder.castView((View) finder.findRequiredView(source, R.id.favourite_layout, "field 'favouriteLayout'"), R.id.favourite_layout, "field 'favouriteLayout'");
    target.topLayout = finder.castView((View) finder.findRequiredView(source, R.id.top_layout, "field 'topLayout'"), R.id.top_layout, "field 'topLayout'");
    target.home = finder.castView((View) finder.findRequiredView(source, R.id.home, "field 'home'"), R.id.home, "field 'home'");
    target.work = finder.castView((View) finder.findRequiredView(source, R.id.work, "field 'work'"), R.id.work, "field 'work'");
    target.others = finder.castView((View) finder.findRequiredView(source, R.id.others, "field 'others'"), R.id.others, "field 'others'");
    target.radio = finder.castView((View) finder.findRequiredView(source, R.id.radio, "field 'radio'"), R.id.radio, "field 'radio'");
    target.favAddress = finder.castView((View) finder.findRequiredView(source, R.id.fav_address, "field 'favAddress'"), R.id.fav_address, "field 'favAddress'");
    target.cancelFav = finder.castView((View) finder.findRequiredView(source, R.id.cancel_fav, "field 'cancelFav'"), R.id.cancel_fav, "field 'cancelFav'");
    target.save = finder.castView((View) finder.findRequiredView(source, R.id.save, "field 'save'"), R.id.save, "field 'save'");
    // drawerLayout is looked up in the same source as every other view, so the drawer must lie
    // inside whatever source covers. Nothing here inflates or creates views.
    target.drawerLayout = finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    target.menuBtn = finder.castView((View) finder.findRequiredView(source, R.id.menu_btn, "field 'menuBtn'"), R.id.menu_btn, "field 'menuBtn'");
    target.backBtn = finder.castView((View) finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'"), R.id.backBtn, "field 'backBtn'");
    target.pickAddressTxt = finder.castView((View) finder.findRequiredView(source, R.id.pick_address_txt, "field 'pickAddressTxt'"), R.id.pick_address_txt, "field 'pickAddressTxt'");
    target.pickLayout = finder.castView((View) finder.findRequiredView(source, R.id.pick_layout, "field 'pickLayout'"), R.id.pick_layout, "field 'pickLayout'");
    target.dropAddressTxt = finder.castView((View) finder.findRequiredView(source, R.id.drop_address_txt, "field 'dropAddressTxt'"), R.id.drop_address_txt, "field 'dropAddressTxt'");
    target.dropLayout = finder.castView((View) finder.findRequiredView(source, R.id.drop_layout, "field 'dropLayout'"), R.id.drop_layout, "field 'dropLayout'");
    target.dottedLine = finder.castView((View) finder.findRequiredView(source, R.id.dotted_line, "field 'dottedLine'"), R.id.dotted_line, "field 'dottedLine'");
    target.pinColor = finder.castView((View) finder.findRequiredView(source, R.id.pin_color, "field 'pinColor'"), R.id.pin_color, "field 'pinColor'");
    target.ivProfilePic = finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_pic, "field 'ivProfilePic'"), R.id.iv_profile_pic, "field 'ivProfilePic'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvPhoneNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber'"), R.id.tv_phone_number, "field 'tvPhoneNumber'");
    target.profileMenuBtn = finder.castView((View) finder.findRequiredView(source, R.id.profile_menu_btn, "field 'profileMenuBtn'"), R.id.profile_menu_btn, "field 'profileMenuBtn'");
    target.pickFavImage = finder.castView((View) finder.findRequiredView(source, R.id.pick_fav_image, "field 'pickFavImage'"), R.id.pick_fav_image, "field 'pickFavImage'");
    target.dropFavImage = finder.castView((View) finder.findRequiredView(source, R.id.drop_fav_image, "field 'dropFavImage'"), R.id.drop_fav_image, "field 'dropFavImage'");
    target.bottomLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'"), R.id.bottom_layout, "field 'bottomLayout'");
    target.rlAllView = finder.castView((View) finder.findRequiredView(source, R.id.rlAllView, "field 'rlAllView'"), R.id.rlAllView, "field 'rlAllView'");
    target.addressName = finder.castView((View) finder.findRequiredView(source, R.id.address_name, "field 'addressName'"), R.id.address_name, "field 'addressName'");
    target.rideLater = finder.castView((View) finder.findRequiredView(source, R.id.ride_later, "field 'rideLater'"), R.id.ride_later, "field 'rideLater'");
    target.rideNow = finder.castView((View) finder.findRequiredView(source, R.id.ride_now, "field 'rideNow'"), R.id.ride_now, "field 'rideNow'");
    target.loadingLayout = finder.castView((View) finder.findRequiredView(source, R.id.loading_layout, "field 'loadingLayout'"), R.id.loading_layout, "field 'loadingLayout'");
    // pulsator and initialPlusator come from two distinct ids, R.id.pulsator and
    // R.id.initial_plusator. Neither lookup is optional, so both must exist in the layout for bind
    // to finish.
    target.pulsator = finder.castView((View) finder.findRequiredView(source, R.id.pulsator, "field 'pulsator'"), R.id.pulsator, "field 'pulsator'");
    target.cancel = finder.castView((View) finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
    target.alphaCenter = finder.castView((View) finder.findRequiredView(source, R.id.alpha_center, "field 'alphaCenter'"), R.id.alpha_center, "field 'alphaCenter'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.main_layout = finder.castView((View) finder.findRequiredView(source, R.id.main_layout, "field 'main_layout'"), R.id.main_layout, "field 'main_layout'");
    // R.id.placeHolderBottomSheet and the field placeholderBottomSheet differ only in letter case.
    // Identifiers are case-sensitive, so the id must be written exactly as it is here.
    target.placeholderBottomSheet = finder.castView((View) finder.findRequiredView(source, R.id.placeHolderBottomSheet, "field 'placeholderBottomSheet'"), R.id.placeHolderBottomSheet, "field 'placeholderBottomSheet'");
    target.initialPlusator = finder.castView((View) finder.findRequiredView(source, R.id.initial_plusator, "field 'initialPlusator'"), R.id.initial_plusator, "field 'initialPlusator'");
    target.loadingRideTypeText = finder.castView((View) finder.findRequiredView(source, R.id.loading_ride_type_text, "field 'loadingRideTypeText'"), R.id.loading_ride_type_text, "field 'loadingRideTypeText'");
    target.rideNowBtn = finder.castView((View) finder.findRequiredView(source, R.id.ride_now_btn, "field 'rideNowBtn'"), R.id.ride_now_btn, "field 'rideNowBtn'");
    target.rideLaterClock = finder.castView((View) finder.findRequiredView(source, R.id.ride_later_clock, "field 'rideLaterClock'"), R.id.ride_later_clock, "field 'rideLaterClock'");
    target.packageSelectorLayout = finder.castView((View) finder.findRequiredView(source, R.id.package_selector_layout, "field 'packageSelectorLayout'"), R.id.package_selector_layout, "field 'packageSelectorLayout'");
    target.packageNameTxt = finder.castView((View) finder.findRequiredView(source, R.id.package_name_txt, "field 'packageNameTxt'"), R.id.package_name_txt, "field 'packageNameTxt'");
    // gpsBtn, positionProgress and gpsImg are independent lookups, each with its own id. Moving or
    // nesting them in the layout needs no change here, as long as source still contains all three.
    target.gpsBtn = finder.castView((View) finder.findRequiredView(source, R.id.gps_btn, "field 'gpsBtn'"), R.id.gps_btn, "field 'gpsBtn'");
    target.positionProgress = finder.castView((View) finder.findRequiredView(source, R.id.position_progress, "field 'positionProgress'"), R.id.position_progress, "field 'positionProgress'");
    target.gpsImg = finder.castView((View) finder.findRequiredView(source, R.id.gps_img, "field 'gpsImg'"), R.id.gps_img, "field 'gpsImg'");
    target.initialLoadingText = finder.castView((View) finder.findRequiredView(source, R.id.initial_loading_text, "field 'initialLoadingText'"), R.id.initial_loading_text, "field 'initialLoadingText'");
    // The field and the id both use the spelling layout_sliing_button. Renaming only one of them
    // breaks the link, either at compile time for the field or at run time for the id.
    target.layout_sliing_button = finder.castView((View) finder.findRequiredView(source, R.id.layout_sliing_button, "field 'layout_sliing_button'"), R.id.layout_sliing_button, "field 'layout_sliing_button'");
    target.llStops = finder.castView((View) finder.findRequiredView(source, R.id.llStops, "field 'llStops'"), R.id.llStops, "field 'llStops'");
    target.tvStops = finder.castView((View) finder.findRequiredView(source, R.id.tvStops, "field 'tvStops'"), R.id.tvStops, "field 'tvStops'");
    target.tvProgressText = finder.castView((View) finder.findRequiredView(source, R.id.tvProgressText, "field 'tvProgressText'"), R.id.tvProgressText, "field 'tvProgressText'");
    target.llServiceAvailable = finder.castView((View) finder.findRequiredView(source, R.id.llServiceAvailable, "field 'llServiceAvailable'"), R.id.llServiceAvailable, "field 'llServiceAvailable'");
    target.llBottomBttons = finder.castView((View) finder.findRequiredView(source, R.id.llBottomBttons, "field 'llBottomBttons'"), R.id.llBottomBttons, "field 'llBottomBttons'");
    target.outstation = finder.castView((View) finder.findRequiredView(source, R.id.outstation, "field 'outstation'"), R.id.outstation, "field 'outstation'");
    target.outstation_layout = finder.castView((View) finder.findRequiredView(source, R.id.outstation_layout, "field 'outstation_layout'"), R.id.outstation_layout, "field 'outstation_layout'");
    // Container views such as these placeholders are required like every other view. This binder
    // has no optional path, so a layout variant that omits any of them cannot be passed to bind.
    target.nav_placeholder = finder.castView((View) finder.findRequiredView(source, R.id.nav_placeholder, "field 'nav_placeholder'"), R.id.nav_placeholder, "field 'nav_placeholder'");
    target.main_placeholder = finder.castView((View) finder.findRequiredView(source, R.id.main_placeholder, "field 'main_placeholder'"), R.id.main_placeholder, "field 'main_placeholder'");
    target.container_parent = finder.castView((View) finder.findRequiredView(source, R.id.container_parent, "field 'container_parent'"), R.id.container_parent, "field 'container_parent'");
    target.pager_header = finder.castView((View) finder.findRequiredView(source, R.id.pager_header, "field 'pager_header'"), R.id.pager_header, "field 'pager_header'");
    target.container = finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.packageLayout = finder.castView((View) finder.findRequiredView(source, R.id.package_layout, "field 'packageLayout'"), R.id.package_layout, "field 'packageLayout'");
    target.rentalPackages = finder.castView((View) finder.findRequiredView(source, R.id.rental_packages, "field 'rentalPackages'"), R.id.rental_packages, "field 'rentalPackages'");
    target.transferPackages = finder.castView((View) finder.findRequiredView(source, R.id.transfer_packages, "field 'transferPackages'"), R.id.transfer_packages, "field 'transferPackages'");
    // This is the last binding. A new view field on the activity needs a line here and a matching
    // reset in unbind; otherwise it stays null after bind or keeps its view after unbind.
    target.badge_chat_tv = finder.castView((View) finder.findRequiredView(source, R.id.badge_chat_tv, "field 'badge_chat_tv'"), R.id.badge_chat_tv, "field 'badge_chat_tv'");
  }

  /**
   * Writing null to each field drops the target's references and leaves the views themselves
   * untouched. After this returns, any target code that reads these fields gets null.
   */
  @Override
  public void unbind(T target) {
    // The resets mirror the order of the assignments in bind, which makes it easy to check the two
    // lists against each other. The order itself has no effect, because each line is a separate
    // write.
    target.tvServiceNameText = null;
    target.surcharge_txt = null;
    target.surcharge_layout = null;
    target.pickupfrom = null;
    target.dropoff = null;
    target.favouriteLayout = null;
    target.topLayout = null;
    target.home = null;
    target.work = null;
    target.others = null;
    target.radio = null;
    target.favAddress = null;
    target.cancelFav = null;
    target.save = null;
    // Only the reference is cleared; the drawer stays wherever the layout placed it.
    target.drawerLayout = null;
    target.menuBtn = null;
    target.backBtn = null;
    target.pickAddressTxt = null;
    target.pickLayout = null;
    target.dropAddressTxt = null;
    target.dropLayout = null;
    target.dottedLine = null;
    target.pinColor = null;
    target.ivProfilePic = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.profileMenuBtn = null;
    target.pickFavImage = null;
    target.dropFavImage = null;
    target.bottomLayout = null;
    target.rlAllView = null;
    target.addressName = null;
    target.rideLater = null;
    target.rideNow = null;
    target.loadingLayout = null;
    // unbind nulls these fields but does not stop any work the target may have started on these
    // views.
    target.pulsator = null;
    target.cancel = null;
    target.alphaCenter = null;
    target.progressBar = null;
    target.main_layout = null;
    target.placeholderBottomSheet = null;
    target.initialPlusator = null;
    target.loadingRideTypeText = null;
    target.rideNowBtn = null;
    target.rideLaterClock = null;
    target.packageSelectorLayout = null;
    target.packageNameTxt = null;
    target.gpsBtn = null;
    target.positionProgress = null;
    target.gpsImg = null;
    target.initialLoadingText = null;
    target.layout_sliing_button = null;
    target.llStops = null;
    target.tvStops = null;
    target.tvProgressText = null;
    target.llServiceAvailable = null;
    target.llBottomBttons = null;
    target.outstation = null;
    target.outstation_layout = null;
    target.nav_placeholder = null;
    target.main_placeholder = null;
    target.container_parent = null;
    target.pager_header = null;
    target.container = null;
    target.packageLayout = null;
    target.rentalPackages = null;
    target.transferPackages = null;
    // This is the last reset. A second call to unbind just writes null again, and a later bind
    // fills every field anew from its source.
    target.badge_chat_tv = null;
  }
}
