/*
 * Copies each view that the activity's layout defines into the matching field of an
 * AddStopsActivity, and clears those fields again on unbind. bind walks a fixed list of resource
 * ids. For each id it asks the finder for the view under the source, then either casts it to the
 * field's declared type or stores it as a plain View. unbind sets the same fields back to null, so
 * the two methods must change together whenever a field is added or removed. bind has to run
 * before the activity reads any of these fields, which the activity does by calling
 * ButterKnife.bind at the start of its setup.
 */
package com.drarovel.all_in_one.taxi.activities.addStops;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The bound type is generic so a subclass of the activity can reuse this binder. The fields are
 * written directly, so they must not be private and must be reachable from this package.
 */
public class AddStopsActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.activities.addStops.AddStopsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view in turn and is reassigned for every id, so no view is kept
    // past the step that uses it.
    View view;
    // findRequiredView throws, naming the field text given here, when the id is absent from the
    // source. A layout missing any of these ids stops binding at that point, and every later field
    // stays unset.
    view = finder.findRequiredView(source, R.id.add_location, "field 'placeHolderView'");
    // castView converts the found view to the field's declared type. A view of an incompatible
    // class makes it fail with the same field text rather than a bare cast error.
    target.placeHolderView = finder.castView(view, R.id.add_location, "field 'placeHolderView'");
    view = finder.findRequiredView(source, R.id.drop_fav_image, "field 'drop_fav_image'");
    target.drop_fav_image = finder.castView(view, R.id.drop_fav_image, "field 'drop_fav_image'");
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.pick_address_txt, "field 'pick_address_txt'");
    target.pick_address_txt = finder.castView(view, R.id.pick_address_txt, "field 'pick_address_txt'");
    view = finder.findRequiredView(source, R.id.drop_address_txt, "field 'drop_address_txt'");
    target.drop_address_txt = finder.castView(view, R.id.drop_address_txt, "field 'drop_address_txt'");
    view = finder.findRequiredView(source, R.id.bck, "field 'bck'");
    target.bck = finder.castView(view, R.id.bck, "field 'bck'");
    view = finder.findRequiredView(source, R.id.lldrop_point_one, "field 'lldrop_point_one'");
    target.lldrop_point_one = finder.castView(view, R.id.lldrop_point_one, "field 'lldrop_point_one'");
    view = finder.findRequiredView(source, R.id.tv_drop_one, "field 'tv_drop_one'");
    target.tv_drop_one = finder.castView(view, R.id.tv_drop_one, "field 'tv_drop_one'");
    view = finder.findRequiredView(source, R.id.edit_text_view_one, "field 'edit_text_view_one'");
    // This field, and the others assigned without castView, is declared as a plain View in the
    // activity, so no conversion is needed.
    target.edit_text_view_one = view;
    view = finder.findRequiredView(source, R.id.view_one, "field 'view_one'");
    target.view_one = view;
    view = finder.findRequiredView(source, R.id.circle_one, "field 'circle_one'");
    target.circle_one = finder.castView(view, R.id.circle_one, "field 'circle_one'");
    view = finder.findRequiredView(source, R.id.tv_pick_up, "field 'tv_pick_up'");
    target.tv_pick_up = finder.castView(view, R.id.tv_pick_up, "field 'tv_pick_up'");
    view = finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'");
    target.tvDestination = finder.castView(view, R.id.tvDestination, "field 'tvDestination'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'view_two'");
    target.view_two = view;
    view = finder.findRequiredView(source, R.id.circle_two, "field 'circle_two'");
    target.circle_two = view;
    view = finder.findRequiredView(source, R.id.plus2, "field 'plus2'");
    target.plus2 = finder.castView(view, R.id.plus2, "field 'plus2'");
    view = finder.findRequiredView(source, R.id.edit_text_view_two, "field 'edit_text_view_two'");
    target.edit_text_view_two = view;
    view = finder.findRequiredView(source, R.id.lldrop_point_two, "field 'lldrop_point_two'");
    target.lldrop_point_two = finder.castView(view, R.id.lldrop_point_two, "field 'lldrop_point_two'");
    view = finder.findRequiredView(source, R.id.tv_drop_two, "field 'tv_drop_two'");
    target.tv_drop_two = finder.castView(view, R.id.tv_drop_two, "field 'tv_drop_two'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'");
    target.placeholderRecent = finder.castView(view, R.id.placeholderRecent, "field 'placeholderRecent'");
    view = finder.findRequiredView(source, R.id.view_oe, "field 'view_oe'");
    target.view_oe = view;
    view = finder.findRequiredView(source, R.id.setlocationmapnew, "field 'setlocationmapnew'");
    target.setlocationmapnew = finder.castView(view, R.id.setlocationmapnew, "field 'setlocationmapnew'");
    view = finder.findRequiredView(source, R.id.fav_layout, "field 'fav_layout'");
    target.fav_layout = finder.castView(view, R.id.fav_layout, "field 'fav_layout'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = finder.castView(view, R.id.plus, "field 'plus'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here, dropping the activity's references to its views. A
    // field bound in bind but left out here would keep its view reachable after unbinding.
    target.placeHolderView = null;
    target.drop_fav_image = null;
    target.btnDone = null;
    target.pick_address_txt = null;
    target.drop_address_txt = null;
    target.bck = null;
    target.lldrop_point_one = null;
    target.tv_drop_one = null;
    target.edit_text_view_one = null;
    target.view_one = null;
    target.circle_one = null;
    target.tv_pick_up = null;
    target.tvDestination = null;
    target.view_two = null;
    target.circle_two = null;
    target.plus2 = null;
    target.edit_text_view_two = null;
    target.lldrop_point_two = null;
    target.tv_drop_two = null;
    target.placeholder = null;
    target.placeholderRecent = null;
    target.view_oe = null;
    target.setlocationmapnew = null;
    target.fav_layout = null;
    target.plus = null;
  }
}
