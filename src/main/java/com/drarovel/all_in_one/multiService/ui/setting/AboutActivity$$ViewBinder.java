/*
 * Connects five views of the CMS page screen to fields of AboutActivity: the back row, the root
 * layout, and TextViews for the page body, the version label and the title. It attaches no
 * listeners, because the activity sets the back click itself. unbind clears every field that bind
 * set.
 */
package com.drarovel.all_in_one.multiService.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.bck, "field 'bck'");
        target.bck = (LinearLayout) finder.castView(view, R.id.bck, "field 'bck'");
        view = (View) finder.findRequiredView(source, R.id.abouustextv, "field 'abouustextv'");
        target.abouustextv = (TextView) finder.castView(view, R.id.abouustextv, "field 'abouustextv'");
        view = (View) finder.findRequiredView(source, R.id.versionnametextV, "field 'versionnametextV'");
        target.versionnametextV = (TextView) finder.castView(view,R.id.versionnametextV, "field 'versionnametextV'");
        // The field titleText is filled from the id about_us_text. Field name and id differ, so
        // renaming either one must keep this mapping.
        view = (View) finder.findRequiredView(source, R.id.about_us_text, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, R.id.about_us_text, "field 'titleText'");
        view = (View) finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = (LinearLayout) finder.castView(view,R.id.root, "field 'root'");
    }

    @Override public void unbind(T target) {
        target.bck = null;
        target.abouustextv = null;
        target.versionnametextV = null;
        target.titleText = null;
        target.root = null;
    }
}
