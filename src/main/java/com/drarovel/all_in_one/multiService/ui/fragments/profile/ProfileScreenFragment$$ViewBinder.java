/*
 * Copies view references from an inflated profile layout into the matching fields of
 * ProfileScreenFragment, and clears them again. ButterKnife.bind(this, view) in the fragment finds
 * this binder by its class name. It calls bind with the inflated view as source, before the
 * fragment touches any of those fields. Each field is looked up by its R.id and then cast to the
 * field's declared type; the quoted field text is used only in error messages. The fields are
 * package-private, which is what lets this class, in the same package, assign them directly.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;

/**
 * The bound on T lets this binder also serve subclasses of ProfileScreenFragment, because each
 * assignment only needs the inherited fields.
 */
public class ProfileScreenFragment$$ViewBinder<T extends ProfileScreenFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs all thirty-six lookups in one pass. If an id is missing from the layout, findRequiredView
   * throws at that line, so fields assigned before it stay set and the rest stay null. Adding a
   * view field to the fragment means adding a line here with its id, and a matching null
   * assignment in unbind.
   */
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The id and the text are passed to castView again, so a view of the wrong type for the field
    // is reported naming this id and field rather than failing later at its first use.
    target.rlWallet = finder.castView(finder.findRequiredView(source, R.id.rlWallet, "field 'rlWallet'"), R.id.rlWallet, "field 'rlWallet'");
    target.rlPaymentMethods = finder.castView(finder.findRequiredView(source, R.id.rlPaymentMethods, "field 'rlPaymentMethods'"), R.id.rlPaymentMethods, "field 'rlPaymentMethods'");
    target.rlEmergencyContacts = finder.castView(finder.findRequiredView(source, R.id.rlEmergencyContacts, "field 'rlEmergencyContacts'"), R.id.rlEmergencyContacts, "field 'rlEmergencyContacts'");
    target.rlInviteFriends = finder.castView(finder.findRequiredView(source, R.id.rlInviteFriends, "field 'rlInviteFriends'"), R.id.rlInviteFriends, "field 'rlInviteFriends'");
    target.rlHomeLocation = finder.castView(finder.findRequiredView(source, R.id.rlHomeLocation, "field 'rlHomeLocation'"), R.id.rlHomeLocation, "field 'rlHomeLocation'");
    target.rlWork = finder.castView(finder.findRequiredView(source, R.id.rlWork, "field 'rlWork'"), R.id.rlWork, "field 'rlWork'");
    target.rlMoreFavoriteLocations = finder.castView(finder.findRequiredView(source, R.id.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'"), R.id.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'");
    target.rlContactUs = finder.castView(finder.findRequiredView(source, R.id.rlContactUs, "field 'rlContactUs'"), R.id.rlContactUs, "field 'rlContactUs'");
    target.rlFaq = finder.castView(finder.findRequiredView(source, R.id.rlFaq, "field 'rlFaq'"), R.id.rlFaq, "field 'rlFaq'");
    target.rlAboutUs = finder.castView(finder.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs'"), R.id.rlAboutUs, "field 'rlAboutUs'");
    target.rlPrivacyPolicy = finder.castView(finder.findRequiredView(source, R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'"), R.id.rlPrivacyPolicy, "field 'rlPrivacyPolicy'");
    target.rlRedundPolicy = finder.castView(finder.findRequiredView(source, R.id.rlRedundPolicy, "field 'rlRedundPolicy'"), R.id.rlRedundPolicy, "field 'rlRedundPolicy'");
    target.rlTermsOfService = finder.castView(finder.findRequiredView(source, R.id.rlTermsOfService, "field 'rlTermsOfService'"), R.id.rlTermsOfService, "field 'rlTermsOfService'");
    target.rlUpdatePassword = finder.castView(finder.findRequiredView(source, R.id.rlUpdatePassword, "field 'rlUpdatePassword'"), R.id.rlUpdatePassword, "field 'rlUpdatePassword'");
    target.rlLanguage = finder.castView(finder.findRequiredView(source, R.id.rlLanguage, "field 'rlLanguage'"), R.id.rlLanguage, "field 'rlLanguage'");
    target.rlLogout = finder.castView(finder.findRequiredView(source, R.id.rlLogout, "field 'rlLogout'"), R.id.rlLogout, "field 'rlLogout'");
    target.tvTotalBookings = finder.castView(finder.findRequiredView(source, R.id.tvTotalBookings, "field 'tvTotalBookings'"), R.id.tvTotalBookings, "field 'tvTotalBookings'");
    target.tvWalletBalance = finder.castView(finder.findRequiredView(source, R.id.tvWalletBalance, "field 'tvWalletBalance'"), R.id.tvWalletBalance, "field 'tvWalletBalance'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.ivImage, "field 'ivImage'"), R.id.ivImage, "field 'ivImage'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'"), R.id.tvUserName, "field 'tvUserName'");
    target.tvPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'"), R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvEmail = finder.castView(finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'"), R.id.tvEmail, "field 'tvEmail'");
    target.tvWorkLocation = finder.castView(finder.findRequiredView(source, R.id.tvWorkLocation, "field 'tvWorkLocation'"), R.id.tvWorkLocation, "field 'tvWorkLocation'");
    target.tvHomeLocation = finder.castView(finder.findRequiredView(source, R.id.tvHomeLocation, "field 'tvHomeLocation'"), R.id.tvHomeLocation, "field 'tvHomeLocation'");
    target.rllivechat = finder.castView(finder.findRequiredView(source, R.id.rllivechat, "field 'rllivechat'"), R.id.rllivechat, "field 'rllivechat'");
    target.rlDeleteAccount = finder.castView(finder.findRequiredView(source, R.id.rlDeleteAccount, "field 'rlDeleteAccount'"), R.id.rlDeleteAccount, "field 'rlDeleteAccount'");
    target.iv9 = finder.castView(finder.findRequiredView(source, R.id.iv9, "field 'iv9'"), R.id.iv9, "field 'iv9'");
    target.iv1 = finder.castView(finder.findRequiredView(source, R.id.iv1, "field 'iv1'"), R.id.iv1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findRequiredView(source, R.id.iv2, "field 'iv2'"), R.id.iv2, "field 'iv2'");
    target.iv3 = finder.castView(finder.findRequiredView(source, R.id.iv3, "field 'iv3'"), R.id.iv3, "field 'iv3'");
    target.iv4 = finder.castView(finder.findRequiredView(source, R.id.iv4, "field 'iv4'"), R.id.iv4, "field 'iv4'");
    target.iv5 = finder.castView(finder.findRequiredView(source, R.id.iv5, "field 'iv5'"), R.id.iv5, "field 'iv5'");
    target.iv6 = finder.castView(finder.findRequiredView(source, R.id.iv6, "field 'iv6'"), R.id.iv6, "field 'iv6'");
    target.iv7 = finder.castView(finder.findRequiredView(source, R.id.iv7, "field 'iv7'"), R.id.iv7, "field 'iv7'");
    target.iv8 = finder.castView(finder.findRequiredView(source, R.id.iv8, "field 'iv8'"), R.id.iv8, "field 'iv8'");
    target.iv10 = finder.castView(finder.findRequiredView(source, R.id.iv10, "field 'iv10'"), R.id.iv10, "field 'iv10'");
  }

  /**
   * Sets every field that bind filled back to null, so the fragment no longer holds views from a
   * destroyed layout. After this, any use of those fields throws NullPointerException until bind
   * runs again. The assignments are independent, so their order does not matter.
   */
  @Override
  public void unbind(T target) {
    target.rlWallet = null;
    target.rlPaymentMethods = null;
    target.rlEmergencyContacts = null;
    target.rlInviteFriends = null;
    target.rlHomeLocation = null;
    target.rlWork = null;
    target.rlMoreFavoriteLocations = null;
    target.rlContactUs = null;
    target.rlFaq = null;
    target.rlAboutUs = null;
    target.rlPrivacyPolicy = null;
    target.rlRedundPolicy = null;
    target.rlTermsOfService = null;
    target.rlUpdatePassword = null;
    target.rlLanguage = null;
    target.rlLogout = null;
    target.tvTotalBookings = null;
    target.tvWalletBalance = null;
    target.ivImage = null;
    target.tvUserName = null;
    target.tvPhoneNumber = null;
    target.tvEmail = null;
    target.tvWorkLocation = null;
    target.tvHomeLocation = null;
    target.rllivechat = null;
    target.rlDeleteAccount = null;
    target.iv9 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv10 = null;
  }
}
