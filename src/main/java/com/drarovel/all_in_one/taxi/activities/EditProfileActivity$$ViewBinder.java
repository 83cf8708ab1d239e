/*
 * Connects an edit-profile screen's layout to its fields. bind looks up each view by resource id,
 * casts it to the type the field declares, and stores it on the target. unbind sets the same
 * fields back to null. The binder holds no state of its own; all of it lives on the target. bind
 * must run after the target's layout is in place and before any field is read.
 */
package com.drarovel.all_in_one.taxi.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The generic bound lets one binder serve the activity or any subclass of it, since every
 * assignment goes through fields the activity declares.
 */
public class EditProfileActivity$$ViewBinder<T extends com.drarovel.all_in_one.taxi.activities.EditProfileActivity
	> implements ButterKnife.ViewBinder<T> {

		/**
		 * Finder abstracts where views are looked up, and source is the object searched; for an
		 * activity bound with ButterKnife.bind(this), that is the activity itself. Every lookup is
		 * required, so a layout missing any one of these ids stops binding at that point instead
		 * of leaving a null field.
		 */
		@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

	// One scratch variable is reused for every lookup; each found view is held here only until it
	// is cast and stored.
	View view;
	// The quoted text names the field and is used only to describe the failure if the id is not
	// found.
	view = finder.findRequiredView(source, R.id.save, "field 'save'");
	// castView converts the found view to the field's type, so the widget at this id must be
	// compatible with the type declared on the target; otherwise binding fails here.
	target.save = finder.castView(view, R.id.save, "field 'save'");
	view = finder.findRequiredView(source, R.id.back, "field 'back'");
	target.back = finder.castView(view, R.id.back, "field 'back'");
	view = finder.findRequiredView(source, R.id.iv_profile_pic_upload, "field 'ivProfilePicUpload'");
	target.ivProfilePicUpload = finder.castView(view, R.id.iv_profile_pic_upload, "field 'ivProfilePicUpload'");
	view = finder.findRequiredView(source, R.id.first_name_txt, "field 'first_name_txt'");
	target.first_name_txt = finder.castView(view, R.id.first_name_txt, "field 'first_name_txt'");
	view = finder.findRequiredView(source, R.id.last_name_txt, "field 'last_name_txt'");
	target.last_name_txt = finder.castView(view, R.id.last_name_txt, "field 'last_name_txt'");
	view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
	target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
	view = finder.findRequiredView(source, R.id.email_address_txt, "field 'emailAddressTxt'");
	target.emailAddressTxt = finder.castView(view, R.id.email_address_txt, "field 'emailAddressTxt'");
	view = finder.findRequiredView(source, R.id.edt_layout, "field 'edtLayout'");
	target.edtLayout = finder.castView(view, R.id.edt_layout, "field 'edtLayout'");
	view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'");
	target.phoneTxt = finder.castView(view, R.id.phone_txt, "field 'phoneTxt'");
	view = finder.findRequiredView(source, R.id.radio1, "field 'radio1'");
	target.radio1 = finder.castView(view, R.id.radio1, "field 'radio1'");
	view = finder.findRequiredView(source, R.id.edit_phone_btn, "field 'editPhoneBtn'");
	target.editPhoneBtn = finder.castView(view, R.id.edit_phone_btn, "field 'editPhoneBtn'");
	view = finder.findRequiredView(source, R.id.change_password_lout, "field 'changePasswordLout'");
	target.changePasswordLout = finder.castView(view, R.id.change_password_lout, "field 'changePasswordLout'");
	view = finder.findRequiredView(source, R.id.root, "field 'root'");
	target.root = finder.castView(view, R.id.root, "field 'root'");
	view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
	target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
	view = finder.findRequiredView(source, R.id.redeem_reward, "field 'redeem_reward'");
	target.redeem_reward = finder.castView(view, R.id.redeem_reward, "field 'redeem_reward'");
	view = finder.findRequiredView(source, R.id.llGenderLayout, "field 'llGenderLayout'");
	target.llGenderLayout = finder.castView(view, R.id.llGenderLayout, "field 'llGenderLayout'");
	view = finder.findRequiredView(source, R.id.llSmokerLayout, "field 'llSmokerLayout'");
	target.llSmokerLayout = finder.castView(view, R.id.llSmokerLayout, "field 'llSmokerLayout'");
	view = finder.findRequiredView(source, R.id.llAllowSmokerLayout, "field 'llAllowSmokerLayout'");
	target.llAllowSmokerLayout = finder.castView(view, R.id.llAllowSmokerLayout, "field 'llAllowSmokerLayout'");
	view = finder.findRequiredView(source, R.id.radio2, "field 'radio2'");
	target.radio2 = finder.castView(view, R.id.radio2, "field 'radio2'");
	view = finder.findRequiredView(source, R.id.smoke_radio_group, "field 'smoke_radio_group'");
	target.smoke_radio_group = finder.castView(view, R.id.smoke_radio_group, "field 'smoke_radio_group'");
	view = finder.findRequiredView(source, R.id.radio_smoke, "field 'radio_smoke'");
	target.radio_smoke = finder.castView(view, R.id.radio_smoke, "field 'radio_smoke'");
	view = finder.findRequiredView(source, R.id.radio_non_smoker, "field 'radio_non_smoker'");
	target.radio_non_smoker = finder.castView(view, R.id.radio_non_smoker, "field 'radio_non_smoker'");
	view = finder.findRequiredView(source, R.id.smoker_ckbx, "field 'smoker_ckbx'");
	target.smoker_ckbx = finder.castView(view, R.id.smoker_ckbx, "field 'smoker_ckbx'");
	// The id and the field both keep the spelling chnage_phone, and the layout must use the same
	// id for the lookup to succeed.
	view = finder.findRequiredView(source, R.id.chnage_phone, "field 'chnage_phone'");
	target.chnage_phone = finder.castView(view, R.id.chnage_phone, "field 'chnage_phone'");
	view = finder.findRequiredView(source, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
	target.llPhoneVerifyLayout = finder.castView(view, R.id.llPhoneVerifyLayout, "field 'llPhoneVerifyLayout'");
	view = finder.findRequiredView(source, R.id.tvSelectPhone, "field 'tvSelectPhone'");
	target.tvSelectPhone = finder.castView(view, R.id.tvSelectPhone, "field 'tvSelectPhone'");
	view = finder.findRequiredView(source, R.id.edt_enter_phone, "field 'edt_enter_phone'");
	target.edt_enter_phone = finder.castView(view, R.id.edt_enter_phone, "field 'edt_enter_phone'");
	view = finder.findRequiredView(source, R.id.points_text, "field 'points_text'");
	target.points_text = finder.castView(view, R.id.points_text, "field 'points_text'");
	view = finder.findRequiredView(source, R.id.reward_layout, "field 'reward_layout'");
	target.reward_layout = finder.castView(view, R.id.reward_layout, "field 'reward_layout'");
		}

		/**
		 * Clears exactly the fields bind filled, in the same order, so afterwards the target holds
		 * no view references and reading any of them gives null. bind must be called again before
		 * these fields are used.
		 */
		@Override public void unbind(T target) {

	target.save = null;
	target.back = null;
	target.ivProfilePicUpload = null;
	target.first_name_txt = null;
	target.last_name_txt = null;
	target.progressBar = null;
	target.emailAddressTxt = null;
	target.edtLayout = null;
	target.phoneTxt = null;
	target.radio1 = null;
	target.editPhoneBtn = null;
	target.changePasswordLout = null;
	target.root = null;
	target.radioGroup = null;
	target.redeem_reward = null;
	target.llGenderLayout = null;
	target.llSmokerLayout = null;
	target.llAllowSmokerLayout = null;
	target.radio2 = null;
	target.smoke_radio_group = null;
	target.radio_smoke = null;
	target.radio_non_smoker = null;
	target.smoker_ckbx = null;
	target.chnage_phone = null;
	target.llPhoneVerifyLayout = null;
	target.tvSelectPhone = null;
	target.edt_enter_phone = null;
	target.points_text = null;
	target.reward_layout = null;
		}

	}
