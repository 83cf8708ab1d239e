/*
 * Looks up each view the profile screen needs by id in the source, stores it in the matching field
 * of the activity, and clears those fields again on unbind. bind has to run after the layout is
 * set, because every lookup is required. unbind nulls the same 28 fields that bind fills.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The fields it writes have no access modifier on the activity, so this class must stay in the
 * same package as ManProfileActivity.
 */
public class ManProfileActivity$$ViewBinder<T extends ManProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills all 28 view fields of target from source, each as a lookup followed by a cast. source is
   * the object the Finder searches, which here is the activity itself because onCreate calls
   * ButterKnife.bind(this).
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference serves every lookup, and each value is held only until the cast stores
    // it in its field.
    View view;
    // findRequiredView fails with an error that carries the quoted field description when the id
    // is not in the layout. castView does the same when the view's type does not match the field's
    // declared type, so provider_name must be a TextView.
    view = finder.findRequiredView(source, R.id.provider_name, "field 'provider_name_textview'");
    target.provider_name_textview = finder.castView(view,R.id.provider_name, "field 'provider_name_textview'");
    view = finder.findRequiredView(source, R.id.provider_image, "field 'provider_image'");
    target.provider_image = finder.castView(view,R.id.provider_image, "field 'provider_image'");
    view = finder.findRequiredView(source,R.id.rating_number, "field 'rating_number'");
    target.rating_number = finder.castView(view,R.id.rating_number, "field 'rating_number'");
    view = finder.findRequiredView(source, R.id.star_image, "field 'star_image'");
    target.star_image = finder.castView(view, R.id.star_image, "field 'star_image'");
    view = finder.findRequiredView(source, R.id.reviews_number, "field 'reviews_number'");
    target.reviews_number = finder.castView(view, R.id.reviews_number, "field 'reviews_number'");
    view = finder.findRequiredView(source,R.id.jobs_number, "field 'jobs_number'");
    target.jobs_number = finder.castView(view,R.id.jobs_number, "field 'jobs_number'");
    view = finder.findRequiredView(source,R.id.join_date, "field 'join_date'");
    target.join_date = finder.castView(view,R.id.join_date, "field 'join_date'");
    view = finder.findRequiredView(source, R.id.profile_content_rlout, "field 'profile_content_rlout'");
    target.profile_content_rlout = finder.castView(view, R.id.profile_content_rlout,"field 'profile_content_rlout'");
    // favorite_loader is the spinner that the activity shows in place of the favorite button while
    // a favorite request is running.
    view = finder.findRequiredView(source, R.id.favorite_loader, "field 'favorite_loader'");
    target.favorite_loader = finder.castView(view, R.id.favorite_loader,"field 'favorite_loader'");
    // btn_proceed and the bottom sheet views that follow drive booking: proceed expands the sheet
    // and loads time slots.
    view = finder.findRequiredView(source, R.id.btn_proceed, "field 'btn_proceed'");
    target.btn_proceed = finder.castView(view, R.id.btn_proceed, "field 'btn_proceed'");
    view = finder.findRequiredView(source,R.id.bottomsheet_rlout, "field 'bottomsheet_rlout'");
    target.bottomsheet_rlout = finder.castView(view, R.id.bottomsheet_rlout, "field 'bottomsheet_rlout'");
    view = finder.findRequiredView(source, R.id.btn_close_sheet, "field 'btn_close_sheet'");
    target.btn_close_sheet = finder.castView(view, R.id.btn_close_sheet, "field 'btn_close_sheet'");
    view = finder.findRequiredView(source, R.id.total_count_text, "field 'total_count_text'");
    target.total_count_text = finder.castView(view,R.id.total_count_text,"field 'total_count_text'");
    view = finder.findRequiredView(source, R.id.placeholder_dayslots, "field 'placeholder_dayslots'");
    target.placeholder_dayslots = finder.castView(view, R.id.placeholder_dayslots,"field 'placeholder_dayslots'");
    // Only the reference is stored here; the grid gets its adapter later, once a time slot
    // response has arrived.
    view = finder.findRequiredView(source, R.id.gridview_timeslot, "field 'gridview_timeslot'");
    target.gridview_timeslot = finder.castView(view, R.id.gridview_timeslot,"field 'gridview_timeslot'");
    view = finder.findRequiredView(source,R.id.btn_book_slot, "field 'btn_book_slot'");
    target.btn_book_slot = finder.castView(view,R.id.btn_book_slot, "field 'btn_book_slot'");
    view = finder.findRequiredView(source, R.id.progress_date_lout, "field 'progress_date_lout'");
    target.progress_date_lout = finder.castView(view, R.id.progress_date_lout,"field 'progress_date_lout'");
    view = finder.findRequiredView(source, R.id.progress_timeslot_lout, "field 'progress_timeslot_lout'");
    target.progress_timeslot_lout = finder.castView(view, R.id.progress_timeslot_lout,"field 'progress_timeslot_lout'");
    view = finder.findRequiredView(source, R.id.no_slot_textview, "field 'no_slot_textview'");
    target.no_slot_textview = finder.castView(view, R.id.no_slot_textview,"field 'no_slot_textview'");
    view = finder.findRequiredView(source, R.id.shimmer_layout, "field 'shimmer_layout'");
    target.shimmer_layout = finder.castView(view, R.id.shimmer_layout,"field 'shimmer_layout'");
    view = finder.findRequiredView(source,R.id.hourly_amount, "field 'hourly_amount'");
    target.hourly_amount = finder.castView(view,R.id.hourly_amount,"field 'hourly_amount'");
    view = finder.findRequiredView(source,R.id.minimum_amount, "field 'minimum_amount'");
    target.minimum_amount = finder.castView(view,R.id.minimum_amount,"field 'minimum_amount'");
    view = finder.findRequiredView(source, R.id.provider_Number, "field 'provider_Number'");
    target.provider_Number = finder.castView(view, R.id.provider_Number, "field 'provider_Number'");
    view = finder.findRequiredView(source, R.id.provider_Email, "field 'provider_Email'");
    target.provider_Email = finder.castView(view, R.id.provider_Email, "field 'provider_Email'");
    view = finder.findRequiredView(source, R.id.provider_Addres, "field 'provider_Addres'");
    target.provider_Addres = finder.castView(view, R.id.provider_Addres, "field 'provider_Addres'");
    view = finder.findRequiredView(source, R.id.provider_website, "field 'provider_website'");
    target.provider_website = finder.castView(view,R.id.provider_website, "field 'provider_website'");
    // The two amount rows are wrapper layouts. The activity toggles their visibility separately
    // from the amount text views bound above.
    view = finder.findRequiredView(source,R.id.llout_hourlyAmount, "field 'llout_hourlyAmount'");
    target.llout_hourlyAmount = finder.castView(view, R.id.llout_hourlyAmount,"field 'llout_hourlyAmount'");
    view = finder.findRequiredView(source,R.id.llout_minimunAmount, "field 'llout_minimunAmount'");
    target.llout_minimunAmount = finder.castView(view, R.id.llout_minimunAmount,"field 'llout_minimunAmount'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the activity holds no views
   * afterwards. Any use of these fields after this runs would hit null.
   */
  @Override
  public void unbind(T target) {
    target.provider_name_textview = null;
    target.provider_image = null;
    target.rating_number = null;
    target.star_image = null;
    target.reviews_number = null;
    target.jobs_number = null;
    target.join_date = null;
    target.profile_content_rlout = null;
    target.favorite_loader = null;
    target.btn_proceed = null;
    target.bottomsheet_rlout = null;
    target.btn_close_sheet = null;
    target.total_count_text = null;
    target.placeholder_dayslots = null;
    target.gridview_timeslot = null;
    target.btn_book_slot = null;
    target.progress_date_lout = null;
    target.progress_timeslot_lout = null;
    target.no_slot_textview = null;
    target.shimmer_layout = null;
    target.hourly_amount = null;
    target.minimum_amount = null;
    target.provider_Number = null;
    target.provider_Email = null;
    target.provider_Addres = null;
    target.provider_website = null;
    target.llout_hourlyAmount = null;
    target.llout_minimunAmount = null;
  }
}
