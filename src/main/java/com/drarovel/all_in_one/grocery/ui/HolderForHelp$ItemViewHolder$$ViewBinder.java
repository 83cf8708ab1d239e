/*
 * Connects the view fields of HolderForHelp.ItemViewHolder to views in its layout using
 * ButterKnife. bind looks up each of the three ids in source and casts the view to the field's
 * type. unbind clears the same three fields.
 */
package com.drarovel.all_in_one.grocery.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.common.help.ExpandableLinearLayout;

public class HolderForHelp$ItemViewHolder$$ViewBinder<T extends HolderForHelp.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the given field description, when the id is absent, and
    // castView does the same on a type mismatch. A layout that lacks any of the three views
    // therefore breaks binding.
    view = (View) finder.findRequiredView(source, R.id.llout_report, "field 'llout_report'");
    target.llout_report = (LinearLayout) finder.castView(view, R.id.llout_report, "field 'llout_report'");
    view = (View) finder.findRequiredView(source, R.id.rv_list, "field 'rv_list'");
    target.rv_list = (RecyclerView) finder.castView(view, R.id.rv_list, "field 'rv_list'");
    view = (View) finder.findRequiredView(source, R.id.expandableView, "field 'expandableView'");
    target.expandableView = (ExpandableLinearLayout) finder.castView(view, R.id.expandableView, "field 'expandableView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views once they are unbound.
    target.llout_report = null;
    target.rv_list = null;
    target.expandableView = null;
  }
}
