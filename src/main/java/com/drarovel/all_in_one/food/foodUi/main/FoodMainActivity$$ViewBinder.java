/*
 * Connects the activity's view fields to views in its layout and sends taps on the address text to
 * the activity's onClick. bind fills the fields and attaches the listener; unbind clears the same
 * four fields.
 */
package com.drarovel.all_in_one.food.foodUi.main;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class FoodMainActivity$$ViewBinder<T extends FoodMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each field takes two steps: findRequiredView fails if the ID is absent, then castView fails
    // if the view is not the field's type. The quoted text names the field in that error.
    target.progress_bar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'");
    target.rv_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'"), R.id.rv_list, "field 'rv_list'");
    target.llout_search = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.llout_search, "field 'llout_search'"), R.id.llout_search, "field 'llout_search'");
    // The address view is looked up once and used for both the field and the click listener.
    View view = (View) finder.findRequiredView(source, R.id.txt_address, "field 'txt_address' and method 'onClick'");
    target.txt_address = (TextView) finder.castView(view, R.id.txt_address, "field 'txt_address'");
    // ButterKnife's debouncing listener drops a second click that arrives while the first is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the activity no longer holds these views after unbinding.
    target.progress_bar = null;
    target.rv_list = null;
    target.llout_search = null;
    target.txt_address = null;
  }
}
