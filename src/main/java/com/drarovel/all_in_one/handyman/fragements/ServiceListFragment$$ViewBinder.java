/*
 * Binds the service list fragment's views by resource id and releases them again. bind looks up
 * eleven views in the inflated layout, casts each to the type of its field and stores it on the
 * fragment; it runs before the fragment touches any of these fields. unbind sets the same eleven
 * fields back to null, so the fragment holds no views afterwards.
 */
package com.drarovel.all_in_one.handyman.fragements;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class ServiceListFragment$$ViewBinder<T extends ServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder_Servicelist, "field 'placeholder_Servicelist'");
    target.placeholder_Servicelist = finder.castView(view, R.id.placeholder_Servicelist, "field 'placeholder_Servicelist'");
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed'");
    target.btn_proceed = finder.castView(view, R.id.btn_proceed, "field 'btn_proceed'");
    view = finder.findRequiredView(source, R.id.total_count_text, "field 'total_count_text'");
    target.total_count_text = finder.castView(view, R.id.total_count_text, "field 'total_count_text'");
    view = finder.findRequiredView(source, R.id.loader_spinkit, "field 'loader_spinkit'");
    target.loader_spinkit = finder.castView(view, R.id.loader_spinkit, "field 'loader_spinkit'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.services_heading, "field 'services_heading'");
    target.services_heading = finder.castView(view, R.id.services_heading, "field 'services_heading'");
    view = finder.findRequiredView(source, R.id.hourly_amount, "field 'hourly_amount'");
    target.hourly_amount = finder.castView(view, R.id.hourly_amount, "field 'hourly_amount'");
    view = finder.findRequiredView(source, R.id.minimum_amount, "field 'minimum_amount'");
    target.minimum_amount = finder.castView(view, R.id.minimum_amount, "field 'minimum_amount'");
    view = finder.findRequiredView(source, R.id.llout_hourlyAmount, "field 'llout_hourlyAmount'");
    target.llout_hourlyAmount = finder.castView(view, R.id.llout_hourlyAmount, "field 'llout_hourlyAmount'");
    view = finder.findRequiredView(source, R.id.llout_minimunAmount, "field 'llout_minimunAmount'");
    target.llout_minimunAmount = finder.castView(view, R.id.llout_minimunAmount, "field 'llout_minimunAmount'");
    view = finder.findRequiredView(source, R.id.no_Service_text, "field 'no_Service_text'");
    target.no_Service_text = finder.castView(view, R.id.no_Service_text, "field 'no_Service_text'");
  }

  @Override
  public void unbind(T target) {
    target.placeholder_Servicelist = null;
    target.btn_proceed = null;
    target.total_count_text = null;
    target.loader_spinkit = null;
    target.back_arrow = null;
    target.services_heading = null;
    target.hourly_amount = null;
    target.minimum_amount = null;
    target.llout_hourlyAmount = null;
    target.llout_minimunAmount = null;
    target.no_Service_text = null;
  }
}
