/*
 * Connects the address-picking activity's view fields to the views of its inflated layout, and
 * later releases them. bind handles every field the same way: it looks the id up through the
 * finder as a required view, casts it to the field's declared type and assigns it straight onto
 * the target. unbind nulls the same 28 fields. The activity calls ButterKnife.bind(this) right
 * after setContentView, so every listener it sets up in onCreate depends on bind having filled
 * these fields first.
 */
package com.drarovel.all_in_one.taxiNewDesigns.setAddress;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

/**
 * T is bounded by the activity so that bind can assign the activity's package-private fields
 * directly. The binder lives in the activity's package, so making one of those fields private or
 * moving either class to another package stops this from compiling.
 */
public class SetAddressActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxiNewDesigns.setAddress.SetAddressActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is the object the finder searches for each id. Each findRequiredView fails with its
   * quoted description when the id is missing from the inflated layout. An id that still exists in
   * R but was removed from this layout therefore fails here at runtime, not at compile time.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements overwrites it before the cast.
    View view;
    // castView checks the found view against the field's type and reports the same description on
    // a mismatch. Changing a widget's class in the layout therefore needs the matching field type
    // and cast changed here too.
    view = finder.findRequiredView(source, R.id.add_location, "field 'placeHolderView'");
    target.placeHolderView = (PlaceHolderView) finder.castView(view, R.id.add_location, "field 'placeHolderView'");
    view = finder.findRequiredView(source, R.id.confirm_destination, "field 'confirm_destination'");
    target.confirm_destination = (Button) finder.castView(view, R.id.confirm_destination, "field 'confirm_destination'");
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = (LinearLayout) finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.placeholderRecent, "field 'placeholderRecent'");
    target.placeholderRecent = (PlaceHolderView) finder.castView(view, R.id.placeholderRecent, "field 'placeholderRecent'");
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = (PlaceHolderView) finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.tv_pick_up, "field 'tv_pick_up'");
    target.tv_pick_up = (TextView) finder.castView(view, R.id.tv_pick_up, "field 'tv_pick_up'");
    view = finder.findRequiredView(source, R.id.tvDestination, "field 'tvDestination'");
    target.tvDestination = (TextView) finder.castView(view, R.id.tvDestination, "field 'tvDestination'");
    // view_add, Viewone and edit_text_view_one are declared as plain View, so they are assigned
    // without castView and accept whatever widget the layout uses.
    view = finder.findRequiredView(source, R.id.view_add, "field 'view_add'");
    target.view_add = view;
    view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone'");
    target.btnDone = (Button) finder.castView(view, R.id.btnDone, "field 'btnDone'");
    view = finder.findRequiredView(source, R.id.layout_destination, "field 'layout_destination'");
    target.layout_destination = (CardView) finder.castView(view, R.id.layout_destination, "field 'layout_destination'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottom_sheet'");
    target.bottom_sheet = (LinearLayout) finder.castView(view, R.id.bottom_sheet, "field 'bottom_sheet'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.destinationTextView, "field 'destinationTextView'");
    target.destinationTextView = (TextView) finder.castView(view, R.id.destinationTextView, "field 'destinationTextView'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = (ImageView) finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    view = finder.findRequiredView(source, R.id.inbetween_layout, "field 'inbetween_layout'");
    target.inbetween_layout = (LinearLayout) finder.castView(view, R.id.inbetween_layout, "field 'inbetween_layout'");
    // The description names the field, not the id, which is why it says Viewone while the id is
    // view_one; the text only appears in error messages.
    view = finder.findRequiredView(source, R.id.view_one, "field 'Viewone'");
    target.Viewone = view;
    view = finder.findRequiredView(source, R.id.circle_one, "field 'circle_one'");
    target.circle_one = (LinearLayout) finder.castView(view, R.id.circle_one, "field 'circle_one'");
    view = finder.findRequiredView(source, R.id.edit_text_view_one, "field 'edit_text_view_one'");
    target.edit_text_view_one = view;
    view = finder.findRequiredView(source, R.id.lldrop_point_one, "field 'lldrop_point_one'");
    target.lldrop_point_one = (LinearLayout) finder.castView(view, R.id.lldrop_point_one, "field 'lldrop_point_one'");
    view = finder.findRequiredView(source, R.id.tv_drop_one, "field 'tv_drop_one'");
    target.tv_drop_one = (TextView) finder.castView(view, R.id.tv_drop_one, "field 'tv_drop_one'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    target.plus = (ImageView) finder.castView(view, R.id.plus, "field 'plus'");
    view = finder.findRequiredView(source, R.id.setlocationmap, "field 'setlocationmap'");
    target.setlocationmap = (RelativeLayout) finder.castView(view, R.id.setlocationmap, "field 'setlocationmap'");
    view = finder.findRequiredView(source, R.id.setlocationmapnew, "field 'setlocationmapnew'");
    target.setlocationmapnew = (RelativeLayout) finder.castView(view, R.id.setlocationmapnew, "field 'setlocationmapnew'");
    view = finder.findRequiredView(source, R.id.llSavedAddressnew, "field 'llSavedAddressnew'");
    target.llSavedAddressnew = (RelativeLayout) finder.castView(view, R.id.llSavedAddressnew, "field 'llSavedAddressnew'");
    view = finder.findRequiredView(source, R.id.placeholdernew, "field 'placeholdernew'");
    target.placeholdernew = (PlaceHolderView) finder.castView(view, R.id.placeholdernew, "field 'placeholdernew'");
    view = finder.findRequiredView(source, R.id.llSetAddressnew, "field 'llSetAddressnew'");
    target.llSetAddressnew = (LinearLayout) finder.castView(view, R.id.llSetAddressnew, "field 'llSetAddressnew'");
    view = finder.findRequiredView(source, R.id.placeholderRecentnew, "field 'placeholderRecentnew'");
    target.placeholderRecentnew = (PlaceHolderView) finder.castView(view, R.id.placeholderRecentnew, "field 'placeholderRecentnew'");
  }

  /**
   * Unbinding drops only the activity's references; the views and any listeners set on them are
   * left as they are. This list has to name the same fields as bind so that no bound view stays
   * referenced after unbind.
   */
  @Override
  public void unbind(T target) {
    target.placeHolderView = null;
    target.confirm_destination = null;
    target.search = null;
    target.placeholderRecent = null;
    target.placeholder = null;
    target.tv_pick_up = null;
    target.tvDestination = null;
    target.view_add = null;
    target.btnDone = null;
    target.layout_destination = null;
    target.bottom_sheet = null;
    target.top_layout = null;
    target.destinationTextView = null;
    target.back = null;
    target.back_arrow = null;
    target.inbetween_layout = null;
    target.Viewone = null;
    target.circle_one = null;
    target.edit_text_view_one = null;
    target.lldrop_point_one = null;
    target.tv_drop_one = null;
    target.plus = null;
    target.setlocationmap = null;
    target.setlocationmapnew = null;
    target.llSavedAddressnew = null;
    target.placeholdernew = null;
    target.llSetAddressnew = null;
    target.placeholderRecentnew = null;
  }
}
