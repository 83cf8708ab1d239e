/*
 * Binds the six view fields of PriceCardActivity to the views with matching ids in the given
 * source, and sets them back to null on unbind.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

// Generated code from Butter Knife. Do not modify!
public class PriceCardActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.activities.PriceCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing, so binding fails at once instead of leaving a
   * field null; castView then casts the view to the field's declared type, and the quoted field
   * name is used in the error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'");
    target.placeholder = finder.castView(view, R.id.placeholder, "field 'placeholder'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.area_text, "field 'areaText'");
    target.areaText = finder.castView(view, R.id.area_text, "field 'areaText'");
    view = finder.findRequiredView(source, R.id.area_btn, "field 'areaBtn'");
    target.areaBtn = finder.castView(view, R.id.area_btn, "field 'areaBtn'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views; any field added to
   * bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.placeholder = null;
    target.pager = null;
    target.back = null;
    target.root = null;
    target.areaText = null;
    target.areaBtn = null;
  }
}
