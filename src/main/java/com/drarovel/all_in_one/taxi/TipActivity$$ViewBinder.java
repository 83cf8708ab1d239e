/*
 * Attaches the tip screen's views to a TipActivity and releases them again. bind finds each view
 * by its id in the given source, casts it to the type of the matching field and stores it on the
 * target. unbind clears the same eighteen fields. bind must run before the activity reads any of
 * these fields, and after unbind every one of them is null.
 */
package com.drarovel.all_in_one.taxi;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets the binder assign the package-private fields of TipActivity, or of a
 * subclass, directly by name.
 */
public class TipActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.TipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView throws, naming the field, when the source has no
   * view with that id, so one missing id stops the rest of the bind. castView takes its target
   * type from the field, so ll_choose_amount comes back as a TextView and rl_submit as a
   * RelativeLayout; a view of any other type fails the cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each find-then-cast pair, so only the field keeps the view.
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'");
    view = finder.findRequiredView(source, R.id.ll_skip, "field 'll_skip'");
    target.ll_skip = finder.castView(view, R.id.ll_skip, "field 'll_skip'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'rating_bar'");
    target.rating_bar = finder.castView(view, R.id.rating_bar, "field 'rating_bar'");
    view = finder.findRequiredView(source, R.id.ll_compliment, "field 'll_compliment'");
    target.ll_compliment = finder.castView(view, R.id.ll_compliment, "field 'll_compliment'");
    view = finder.findRequiredView(source, R.id.tv_add_tip, "field 'tv_add_tip'");
    target.tv_add_tip = finder.castView(view, R.id.tv_add_tip, "field 'tv_add_tip'");
    view = finder.findRequiredView(source, R.id.tv_driver_name, "field 'tv_driver_name'");
    target.tv_driver_name = finder.castView(view, R.id.tv_driver_name, "field 'tv_driver_name'");
    view = finder.findRequiredView(source, R.id.ll_choose_amnt, "field 'll_choose_amnt'");
    target.ll_choose_amnt = finder.castView(view, R.id.ll_choose_amnt, "field 'll_choose_amnt'");
    view = finder.findRequiredView(source, R.id.tv_currency, "field 'tv_currency'");
    target.tv_currency = finder.castView(view, R.id.tv_currency, "field 'tv_currency'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.tv_amnt_one, "field 'tv_amnt_one'");
    target.tv_amnt_one = finder.castView(view, R.id.tv_amnt_one, "field 'tv_amnt_one'");
    view = finder.findRequiredView(source, R.id.tv_amnt_two, "field 'tv_amnt_two'");
    target.tv_amnt_two = finder.castView(view, R.id.tv_amnt_two, "field 'tv_amnt_two'");
    view = finder.findRequiredView(source, R.id.tv_amnt_three, "field 'tv_amnt_three'");
    target.tv_amnt_three = finder.castView(view, R.id.tv_amnt_three, "field 'tv_amnt_three'");
    view = finder.findRequiredView(source, R.id.ll_choose_amount, "field 'll_choose_amount'");
    target.ll_choose_amount = finder.castView(view, R.id.ll_choose_amount, "field 'll_choose_amount'");
    // Cast to the CircleImageView library class, so the layout must declare that class at this id.
    view = finder.findRequiredView(source, R.id.cv_driver_img, "field 'cv_driver_img'");
    target.cv_driver_img = finder.castView(view, R.id.cv_driver_img, "field 'cv_driver_img'");
    view = finder.findRequiredView(source, R.id.rl_submit, "field 'rl_submit'");
    target.rl_submit = finder.castView(view, R.id.rl_submit, "field 'rl_submit'");
    view = finder.findRequiredView(source, R.id.ll_amnt_one, "field 'll_amnt_one'");
    target.ll_amnt_one = finder.castView(view, R.id.ll_amnt_one, "field 'll_amnt_one'");
    view = finder.findRequiredView(source, R.id.ll_amnt_two, "field 'll_amnt_two'");
    target.ll_amnt_two = finder.castView(view, R.id.ll_amnt_two, "field 'll_amnt_two'");
    view = finder.findRequiredView(source, R.id.ll_amnt_three, "field 'll_amnt_three'");
    target.ll_amnt_three = finder.castView(view, R.id.ll_amnt_three, "field 'll_amnt_three'");
  }

  /**
   * Nulls the eighteen fields that bind set, in the same order, so the target no longer holds the
   * views. Any later read of one of them gets null.
   */
  @Override public void unbind(T target) {
    target.ll_back = null;
    target.ll_skip = null;
    target.rating_bar = null;
    target.ll_compliment = null;
    target.tv_add_tip = null;
    target.tv_driver_name = null;
    target.ll_choose_amnt = null;
    target.tv_currency = null;
    target.et_amount = null;
    target.tv_amnt_one = null;
    target.tv_amnt_two = null;
    target.tv_amnt_three = null;
    target.ll_choose_amount = null;
    target.cv_driver_img = null;
    target.rl_submit = null;
    target.ll_amnt_one = null;
    target.ll_amnt_two = null;
    target.ll_amnt_three = null;
  }
}
