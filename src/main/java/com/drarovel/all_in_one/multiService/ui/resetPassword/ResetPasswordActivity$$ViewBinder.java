/*
 * Connects the reset-password screen's layout to its activity. bind looks up the two password
 * EditTexts by id and stores them in the target's fields. It then attaches click listeners that
 * forward taps on the back row to onBackClick and taps on the continue button to
 * onClickContinueButton. unbind clears only the two field references and leaves the listeners on
 * their views.
 */
package com.drarovel.all_in_one.multiService.ui.resetPassword;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drarovel.all_in_one.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, so all four ids
        // used here must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.edt_pass_login, "field 'edt_pass_login'");
        target.edt_pass_login = (EditText) finder.castView(view, R.id.edt_pass_login, "field 'edt_pass_login'");
        view = (View) finder.findRequiredView(source, R.id.edt_confirm_pass_login, "field 'edt_confirm_pass_login'");
        target.edt_confirm_pass_login = (EditText) finder.castView(view, R.id.edt_confirm_pass_login, "field 'edt_confirm_pass_login'");
        view = (View) finder.findRequiredView(source, R.id.llBack, "method 'onBackClick'");
        // DebouncingOnClickListener drops repeat taps that arrive before the first tap's click has
        // been handled, so a double tap cannot close the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onBackClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_btn, "method 'onClickContinueButton'");
        // The debounce here keeps a quick double tap from posting the reset request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View v
            ) {
                target.onClickContinueButton();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.edt_pass_login = null;
        target.edt_confirm_pass_login = null;

    }
}
