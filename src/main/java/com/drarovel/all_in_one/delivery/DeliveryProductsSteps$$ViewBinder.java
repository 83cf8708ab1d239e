/*
 * Binds the DeliveryProductsSteps screen's views and its next-screen click to the activity. bind()
 * looks up each view by id in the source, casts it and stores it in the matching package-visible
 * field. It also attaches a debounced click listener that forwards to onNextScreen(). unbind()
 * clears the same eight fields so the activity no longer holds its views.
 */
package com.drarovel.all_in_one.delivery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;
import com.sam.placer.PlaceHolderView;

public class DeliveryProductsSteps$$ViewBinder<T extends com.drarovel.all_in_one.delivery.DeliveryProductsSteps> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, with the quoted
    // field name in the message, so each field is set or binding stops.
    view = finder.findRequiredView(source, R.id.place_holder_view, "field 'placeHolderView'");
    target.placeHolderView = finder.castView(view, R.id.place_holder_view, "field 'placeHolderView'");
    view = finder.findRequiredView(source, R.id.iv_decrease_mover, "field 'imgDecreaseMover'");
    target.imgDecreaseMover = finder.castView(view, R.id.iv_decrease_mover, "field 'imgDecreaseMover'");
    view = finder.findRequiredView(source, R.id.iv_increase_mover, "field 'imgIncreaseMover'");
    target.imgIncreaseMover = finder.castView(view, R.id.iv_increase_mover, "field 'imgIncreaseMover'");
    view = finder.findRequiredView(source, R.id.tv_mover, "field 'tvMover'");
    target.tvMover = finder.castView(view, R.id.tv_mover, "field 'tvMover'");
    view = finder.findRequiredView(source, R.id.ll_frame, "field 'll_frame'");
    target.ll_frame = finder.castView(view, R.id.ll_frame, "field 'll_frame'");
    view = finder.findRequiredView(source, R.id.tv_additional_cost, "field 'tv_additional_cost'");
    target.tv_additional_cost = finder.castView(view, R.id.tv_additional_cost, "field 'tv_additional_cost'");
    view = finder.findRequiredView(source, R.id.ll_addtional_mover, "field 'll_addtional_mover'");
    target.ll_addtional_mover = finder.castView(view, R.id.ll_addtional_mover, "field 'll_addtional_mover'");
    view = finder.findRequiredView(source, R.id.back_arrow, "field 'back_arrow'");
    target.back_arrow = finder.castView(view, R.id.back_arrow, "field 'back_arrow'");
    // The next-screen button is only looked up for its listener and is not stored in a field.
    // DebouncingOnClickListener drops rapid repeat taps, so one burst starts at most one
    // CheckOutActivity.
    view = finder.findRequiredView(source, R.id.btnNextScreen, "method 'onNextScreen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onNextScreen();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are cleared here; the click listener set in bind() stays on the
    // button view.
    target.placeHolderView = null;
    target.imgDecreaseMover = null;
    target.imgIncreaseMover = null;
    target.tvMover = null;
    target.ll_frame = null;
    target.tv_additional_cost = null;
    target.ll_addtional_mover = null;
    target.back_arrow = null;
  }
  }
