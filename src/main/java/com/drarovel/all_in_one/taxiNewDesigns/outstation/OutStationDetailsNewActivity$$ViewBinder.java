/*
 * Connects the outstation details screen's pickup and return date and time labels, city labels,
 * the two package lists and the drop-on row to their layout views through ButterKnife's ViewBinder
 * contract. bind finds each required id in source and casts it to the field type, and unbind nulls
 * the same fields. OutStationDetailsNewActivity.onCreate reads these fields right after
 * ButterKnife.bind, so binding must finish first.
 */
package com.drarovel.all_in_one.taxiNewDesigns.outstation;

import com.drarovel.all_in_one.R;

public class OutStationDetailsNewActivity$$ViewBinder<T extends OutStationDetailsNewActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    android.view.View view;
    view = finder.findRequiredView(source, R.id.placeHolderSingle, "field 'placeHolderSingle'");
    target.placeHolderSingle = finder.castView(view, R.id.placeHolderSingle, "field 'placeHolderSingle'");
    view = finder.findRequiredView(source, R.id.placeHolderRound, "field 'placeHolderRound'");
    target.placeHolderRound = finder.castView(view, R.id.placeHolderRound, "field 'placeHolderRound'");
    view = finder.findRequiredView(source, R.id.tvPickDate, "field 'tvPickDate'");
    target.tvPickDate = finder.castView(view, R.id.tvPickDate, "field 'tvPickDate'");
    view = finder.findRequiredView(source, R.id.tvPickTime, "field 'tvPickTime'");
    target.tvPickTime = finder.castView(view, R.id.tvPickTime, "field 'tvPickTime'");
    view = finder.findRequiredView(source, R.id.tvDropDate, "field 'tvDropDate'");
    target.tvDropDate = finder.castView(view, R.id.tvDropDate, "field 'tvDropDate'");
    view = finder.findRequiredView(source, R.id.tvDropTime, "field 'tvDropTime'");
    target.tvDropTime = finder.castView(view, R.id.tvDropTime, "field 'tvDropTime'");
    view = finder.findRequiredView(source, R.id.llDropOn, "field 'llDropOn'");
    target.llDropOn = finder.castView(view, R.id.llDropOn, "field 'llDropOn'");
    view = finder.findRequiredView(source, R.id.tv_destCity, "field 'tv_destCity'");
    target.tv_destCity = finder.castView(view, R.id.tv_destCity, "field 'tv_destCity'");
    view = finder.findRequiredView(source, R.id.tv_PickUpCity, "field 'tv_PickUpCity'");
    target.tv_PickUpCity = finder.castView(view, R.id.tv_PickUpCity, "field 'tv_PickUpCity'");
  }

  @Override
  public void unbind(T target) {
    target.placeHolderSingle = null;
    target.placeHolderRound = null;
    target.tvPickDate = null;
    target.tvPickTime = null;
    target.tvDropDate = null;
    target.tvDropTime = null;
    target.llDropOn = null;
    target.tv_destCity = null;
    target.tv_PickUpCity = null;
  }
}
