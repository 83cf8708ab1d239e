/*
 * Binds the five views that DropLoacationActivity uses to its fields by resource id when
 * ButterKnife.bind runs, and clears those fields on unbind. findRequiredView fails if any of these
 * ids is missing from the inflated layout, so the layout and this list must change together.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class DropLoacationActivity$$ViewBinder<T extends DropLoacationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source,R.id.drop_address_txt , "field 'dropAddressTxt'");
    target.dropAddressTxt = finder.castView(view, R.id.drop_address_txt, "field 'dropAddressTxt'");
    view = finder.findRequiredView(source,R.id.drop_point , "field 'drop_layout'");
    target.drop_layout = finder.castView(view, R.id.drop_point, "field 'drop_layout'");
    view = finder.findRequiredView(source, R.id.drop_location, "field 'drop_location'");
    target.drop_location = finder.castView(view, R.id.drop_location, "field 'drop_location'");
    view = finder.findRequiredView(source, R.id.pickup_point, "field 'pickup_point'");
    target.pickup_point = finder.castView(view, R.id.pickup_point, "field 'pickup_point'");
    view = finder.findRequiredView(source, R.id.select_loaction, "field 'select_loaction'");
    target.select_loaction = finder.castView(view, R.id.select_loaction, "field 'select_loaction'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views; a field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.dropAddressTxt = null;
    target.drop_layout = null;
    target.drop_location = null;
    target.pickup_point=null;
    target.select_loaction=null;
  }
}
