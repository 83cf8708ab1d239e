/*
 * Connects a TripHistoryActivity to the views of its layout. bind looks up each view by resource
 * id, casts it to the type of its field and stores it on the activity. unbind sets those same
 * fields back to null. No click handlers are attached here, so the activity sets its own listeners
 * after binding.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sam.placer.PlaceHolderView;

/**
 * The type parameter lets this binder fill the same fields on any subclass of TripHistoryActivity.
 */
public class TripHistoryActivity$$ViewBinder<T extends TripHistoryActivity> implements ButterKnife.ViewBinder<T> {
  public TripHistoryActivity$$ViewBinder() {
  }

  /**
   * Each lookup is required. A missing id, or a view of another class, throws an error that names
   * the field, instead of leaving a null that would only surface later in onCreate.
   */
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.back = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'");
    target.activityName = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.activity_name, "field 'activityName'"), R.id.activity_name, "field 'activityName'");
    target.rootActionBar = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.root_action_bar, "field 'rootActionBar'"), R.id.root_action_bar, "field 'rootActionBar'");
    // The tab strip and the pager are bound as separate fields here; the activity links them
    // afterwards with setViewPager.
    target.viewpagertab = (SmartTabLayout)finder.castView((View)finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'"), R.id.viewpagertab, "field 'viewpagertab'");
    target.container = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    target.root = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.select_trips = (PlaceHolderView)finder.castView((View)finder.findRequiredView(source, R.id.select_trips, "field 'select_trips'"), R.id.select_trips, "field 'select_trips'");
    target.placeHolderModule = (PlaceHolderView)finder.castView((View)finder.findRequiredView(source, R.id.placeHolderModule, "field 'placeHolderModule'"), R.id.placeHolderModule, "field 'placeHolderModule'");
    target.llSegmentScreen = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llSegmentScreen, "field 'llSegmentScreen'"), R.id.llSegmentScreen, "field 'llSegmentScreen'");
    target.llTripHistory = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.llTripHistory, "field 'llTripHistory'"), R.id.llTripHistory, "field 'llTripHistory'");
  }

  /**
   * Drops only the activity's references to the views; the views and any listeners set on them are
   * left as they are.
   */
  public void unbind(T target) {
    target.back = null;
    target.activityName = null;
    target.rootActionBar = null;
    target.viewpagertab = null;
    target.container = null;
    target.root = null;
    target.select_trips = null;
    target.placeHolderModule = null;
    target.llSegmentScreen = null;
    target.llTripHistory = null;
  }
}
