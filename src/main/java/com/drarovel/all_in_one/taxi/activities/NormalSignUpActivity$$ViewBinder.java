/*
 * Connects the sign-up screen's widget fields to the views of its inflated layout, and releases
 * them again. bind looks up each view by resource id inside the given source, casts it to the
 * field's declared type and stores it on the target, so the activity can use these fields only
 * after bind has run. unbind sets the same fields back to null. The two methods must stay in step:
 * a field added to one belongs in the other, along with the matching field on the activity.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Generic over T, so the same bindings also apply to subclasses of the sign-up activity. The
 * fields are assigned directly from this class in the same package, so they must not be private on
 * the activity.
 */
public class NormalSignUpActivity$$ViewBinder<T extends NormalSignUpActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each binding is a pair of calls. findRequiredView fails with an exception carrying the
     * quoted description if the id is absent from the layout. castView then converts the found
     * view to the field's type and fails the same way on a type mismatch. So one missing or
     * mistyped view stops the bind, and the fields after it are never set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each value is used by the cast on the next line
        // before it is overwritten.
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view = finder.findRequiredView(source, R.id.your_first_name_edit, "field 'your_first_name_edit'");
        target.your_first_name_edit = finder.castView(view, R.id.your_first_name_edit, "field 'your_first_name_edit'");
        view = finder.findRequiredView(source, R.id.your_last_name_edit, "field 'your_last_name_edit'");
        target.your_last_name_edit = finder.castView(view, R.id.your_last_name_edit, "field 'your_last_name_edit'");
        view = finder.findRequiredView(source, R.id.phone_txt, "field 'phone_txt'");
        target.phone_txt = finder.castView(view, R.id.phone_txt, "field 'phone_txt'");
        view = finder.findRequiredView(source, R.id.email_edttt, "field 'email_edttt'");
        target.email_edttt = finder.castView(view, R.id.email_edttt, "field 'email_edttt'");
        view = finder.findRequiredView(source, R.id.edt_pass_signup, "field 'edt_pass_signup'");
        target.edt_pass_signup = finder.castView(view, R.id.edt_pass_signup, "field 'edt_pass_signup'");
        view = finder.findRequiredView(source, R.id.edt_conf_pass_signup, "field 'edt_conf_pass_signup'");
        target.edt_conf_pass_signup = finder.castView(view, R.id.edt_conf_pass_signup, "field 'edt_conf_pass_signup'");
        view = finder.findRequiredView(source, R.id.edt_referral_code, "field 'edt_referral_code'");
        target.edt_referral_code = finder.castView(view, R.id.edt_referral_code, "field 'edt_referral_code'");
        // The resource id and the field name differ here (ll_register and llRegister). The
        // description string quotes the field name, and that name is what appears in a failure
        // message.
        view = finder.findRequiredView(source, R.id.ll_register, "field 'llRegister'");
        target.llRegister = finder.castView(view, R.id.ll_register, "field 'llRegister'");
        view = finder.findRequiredView(source, R.id.root, "field 'root'");
        target.root = finder.castView(view, R.id.root, "field 'root'");
        // The gender group has the same split: its id is radio_group while its field is
        // radioGroup. The smoker group below follows the same pattern.
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
        view = finder.findRequiredView(source, R.id.smoker_radio_group, "field 'smokerRadioGroup'");
        target.smokerRadioGroup = finder.castView(view, R.id.smoker_radio_group, "field 'smokerRadioGroup'");
        view = finder.findRequiredView(source, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
        target.llShowGenderLayout = finder.castView(view, R.id.llShowGenderLayout, "field 'llShowGenderLayout'");
        view = finder.findRequiredView(source, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'");
        target.llShowSmokerLayout = finder.castView(view, R.id.llShowSmokerLayout, "field 'llShowSmokerLayout'");
        // The id spells "conditions" while the field keeps its own spelling. Renaming either side
        // means updating both the id argument and the activity field.
        view = finder.findRequiredView(source, R.id.terms_and_conditions_checkbox, "field 'terms_and_conition_checkbox'");
        target.terms_and_conition_checkbox = finder.castView(view, R.id.terms_and_conditions_checkbox, "field 'terms_and_conition_checkbox'");
        view = finder.findRequiredView(source, R.id.terms_and_conditions_arrow, "field 'terms_and_condition_arrow'");
        target.terms_and_condition_arrow = finder.castView(view, R.id.terms_and_conditions_arrow, "field 'terms_and_condition_arrow'");
        view = finder.findRequiredView(source, R.id.terms_and_conditions_txt, "field 'terms_and_condition_txt'");
        target.terms_and_condition_txt = finder.castView(view, R.id.terms_and_conditions_txt, "field 'terms_and_condition_txt'");
        view = finder.findRequiredView(source, R.id.terms_and_conditions_layout, "field 'terms_and_condition_layout'");
        target.terms_and_condition_layout = finder.castView(view, R.id.terms_and_conditions_layout, "field 'terms_and_condition_layout'");
        view = finder.findRequiredView(source, R.id.driver_image, "field 'driver_image'");
        target.driver_image = finder.castView(view, R.id.driver_image, "field 'driver_image'");
        // frameDriverImage wraps driver_image. The activity hides this frame when profile images
        // are disabled, but both views must still exist in the layout or bind fails.
        view = finder.findRequiredView(source, R.id.frameDriverImage, "field 'frameDriverImage'");
        target.frameDriverImage = finder.castView(view, R.id.frameDriverImage, "field 'frameDriverImage'");
        view = finder.findRequiredView(source, R.id.edtCpFNumber, "field 'edtCpFNumber'");
        target.edtCpFNumber = finder.castView(view, R.id.edtCpFNumber, "field 'edtCpFNumber'");
        // llEmail, llPhoneVerifyLayout and llCpfNumber are containers whose visibility the
        // activity sets from config. They are required here even when their content is never
        // shown.
        view = finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'");
        target.llEmail = finder.castView(view, R.id.llEmail, "field 'llEmail'");
        view = finder.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
        target.llPhoneVerifyLayout = finder.castView(view, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
        view = finder.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'");
        target.tvSelectPhone = finder.castView(view, R.id.tvSelectPhone, "field 'tvSelectPhone'");
        view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
        target.edt_enter_phone = finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
        view = finder.findRequiredView(source, R.id.llCpfNumber, "field 'llCpfNumber'");
        target.llCpfNumber = finder.castView(view, R.id.llCpfNumber, "field 'llCpfNumber'");
        // This is the last binding. The smoker checkbox is not among these fields; the activity
        // finds it by id each time it needs it.
        view = finder.findRequiredView(source, R.id.inputReferralCode, "field 'inputReferralCode'");
        target.inputReferralCode = finder.castView(view, R.id.inputReferralCode, "field 'inputReferralCode'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity stops referring to the
     * views. Any use of these fields after unbind sees null.
     */
    @Override
    public void unbind(T target) {
        target.back = null;
        target.your_first_name_edit = null;
        target.your_last_name_edit = null;
        target.phone_txt = null;
        target.email_edttt = null;
        target.edt_pass_signup = null;
        target.edt_conf_pass_signup = null;
        target.edt_referral_code = null;
        target.llRegister = null;
        target.root = null;
        target.radioGroup = null;
        target.smokerRadioGroup = null;
        target.llShowGenderLayout = null;
        target.llShowSmokerLayout = null;
        target.terms_and_conition_checkbox = null;
        target.terms_and_condition_arrow = null;
        target.terms_and_condition_txt = null;
        target.terms_and_condition_layout = null;
        target.driver_image = null;
        target.frameDriverImage = null;
        target.edtCpFNumber = null;
        target.llEmail = null;
        target.llPhoneVerifyLayout = null;
        target.tvSelectPhone = null;
        target.edt_enter_phone = null;
        target.llCpfNumber = null;
        target.inputReferralCode = null;
    }
}
