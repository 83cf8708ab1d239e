/*
 * Wires the card list screen's views into its fields. bind looks up each id in the given source as
 * a required view, casts it to the field's declared type and assigns it. unbind clears the same
 * five fields so the activity no longer holds those views.
 */
package com.drarovel.all_in_one.taxi.activities.payu;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class CardListPayYou$$ViewBinder<T extends CardListPayYou>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent, so every id
    // here must exist in the inflated layout.
    target.llBackCard = finder.castView(finder.findRequiredView(source, R.id.ll_back_card, "field 'llBackCard'"), R.id.ll_back_card, "field 'llBackCard'");
    target.addNew = finder.castView(finder.findRequiredView(source, R.id.add_new, "field 'addNew'"), R.id.add_new, "field 'addNew'");
    target.placeholder = finder.castView(finder.findRequiredView(source, R.id.placeholder, "field 'placeholder'"), R.id.placeholder, "field 'placeholder'");
    target.swiperefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swiperefreshLayout, "field 'swiperefreshLayout'"), R.id.swiperefreshLayout, "field 'swiperefreshLayout'");
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
  }

  @Override public void unbind(T target) {
    target.llBackCard = null;
    target.addNew = null;
    target.placeholder = null;
    target.swiperefreshLayout = null;
    target.root = null;
  }
}
