package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R.ViewIds;

/**
 * Binds every annotated view of ProfileScreenFragment from the inflated layout and clears them
 * again on unbind.
 */
public class ProfileScreenFragment$$ViewBinder<T extends ProfileScreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The third argument only names the field in the error message and has no effect on the
    // lookup.
    target.rlWallet = finder.castView(finder.findRequiredView(source, ViewIds.rlWallet, "field 'rlWallet'"), ViewIds.rlWallet, "field 'rlWallet'");
    target.rlPaymentMethods = finder.castView(finder.findRequiredView(source, ViewIds.rlPaymentMethods, "field 'rlPaymentMethods'"), ViewIds.rlPaymentMethods, "field 'rlPaymentMethods'");
    target.rlEmergencyContacts = finder.castView(finder.findRequiredView(source, ViewIds.rlEmergencyContacts, "field 'rlEmergencyContacts'"), ViewIds.rlEmergencyContacts, "field 'rlEmergencyContacts'");
    target.rlInviteFriends = finder.castView(finder.findRequiredView(source, ViewIds.rlInviteFriends, "field 'rlInviteFriends'"), ViewIds.rlInviteFriends, "field 'rlInviteFriends'");
    target.rlHomeLocation = finder.castView(finder.findRequiredView(source, ViewIds.rlHomeLocation, "field 'rlHomeLocation'"), ViewIds.rlHomeLocation, "field 'rlHomeLocation'");
    target.rlWork = finder.castView(finder.findRequiredView(source, ViewIds.rlWork, "field 'rlWork'"), ViewIds.rlWork, "field 'rlWork'");
    target.rlMoreFavoriteLocations = finder.castView(finder.findRequiredView(source, ViewIds.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'"), ViewIds.rlMoreFavoriteLocations, "field 'rlMoreFavoriteLocations'");
    target.rlContactUs = finder.castView(finder.findRequiredView(source, ViewIds.rlContactUs, "field 'rlContactUs'"), ViewIds.rlContactUs, "field 'rlContactUs'");
    target.rlFaq = finder.castView(finder.findRequiredView(source, ViewIds.rlFaq, "field 'rlFaq'"), ViewIds.rlFaq, "field 'rlFaq'");
    target.rlAboutUs = finder.castView(finder.findRequiredView(source, ViewIds.rlAboutUs, "field 'rlAboutUs'"), ViewIds.rlAboutUs, "field 'rlAboutUs'");
    target.rlPrivacyPolicy = finder.castView(finder.findRequiredView(source, ViewIds.rlPrivacyPolicy, "field 'rlPrivacyPolicy'"), ViewIds.rlPrivacyPolicy, "field 'rlPrivacyPolicy'");
    target.rlRedundPolicy = finder.castView(finder.findRequiredView(source, ViewIds.rlRedundPolicy, "field 'rlRedundPolicy'"), ViewIds.rlRedundPolicy, "field 'rlRedundPolicy'");
    target.rlTermsOfService = finder.castView(finder.findRequiredView(source, ViewIds.rlTermsOfService, "field 'rlTermsOfService'"), ViewIds.rlTermsOfService, "field 'rlTermsOfService'");
    target.rlUpdatePassword = finder.castView(finder.findRequiredView(source, ViewIds.rlUpdatePassword, "field 'rlUpdatePassword'"), ViewIds.rlUpdatePassword, "field 'rlUpdatePassword'");
    target.rlLanguage = finder.castView(finder.findRequiredView(source, ViewIds.rlLanguage, "field 'rlLanguage'"), ViewIds.rlLanguage, "field 'rlLanguage'");
    target.rlLogout = finder.castView(finder.findRequiredView(source, ViewIds.rlLogout, "field 'rlLogout'"), ViewIds.rlLogout, "field 'rlLogout'");
    target.tvTotalBookings = finder.castView(finder.findRequiredView(source, ViewIds.tvTotalBookings, "field 'tvTotalBookings'"), ViewIds.tvTotalBookings, "field 'tvTotalBookings'");
    target.tvWalletBalance = finder.castView(finder.findRequiredView(source, ViewIds.tvWalletBalance, "field 'tvWalletBalance'"), ViewIds.tvWalletBalance, "field 'tvWalletBalance'");
    // castView turns the found view into the field's declared type. A view of a different type
    // fails here, not at its first use.
    target.ivImage = finder.castView(finder.findRequiredView(source, ViewIds.ivImage, "field 'ivImage'"), ViewIds.ivImage, "field 'ivImage'");
    target.tvUserName = finder.castView(finder.findRequiredView(source, ViewIds.tvUserName, "field 'tvUserName'"), ViewIds.tvUserName, "field 'tvUserName'");
    target.tvPhoneNumber = finder.castView(finder.findRequiredView(source, ViewIds.tvPhoneNumber, "field 'tvPhoneNumber'"), ViewIds.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvEmail = finder.castView(finder.findRequiredView(source, ViewIds.tvEmail, "field 'tvEmail'"), ViewIds.tvEmail, "field 'tvEmail'");
    target.tvWorkLocation = finder.castView(finder.findRequiredView(source, ViewIds.tvWorkLocation, "field 'tvWorkLocation'"), ViewIds.tvWorkLocation, "field 'tvWorkLocation'");
    target.tvHomeLocation = finder.castView(finder.findRequiredView(source, ViewIds.tvHomeLocation, "field 'tvHomeLocation'"), ViewIds.tvHomeLocation, "field 'tvHomeLocation'");
    target.rllivechat = finder.castView(finder.findRequiredView(source, ViewIds.rllivechat, "field 'rllivechat'"), ViewIds.rllivechat, "field 'rllivechat'");
    target.rlDeleteAccount = finder.castView(finder.findRequiredView(source, ViewIds.rlDeleteAccount, "field 'rlDeleteAccount'"), ViewIds.rlDeleteAccount, "field 'rlDeleteAccount'");
    target.iv9 = finder.castView(finder.findRequiredView(source, ViewIds.iv9, "field 'iv9'"), ViewIds.iv9, "field 'iv9'");
    target.iv1 = finder.castView(finder.findRequiredView(source, ViewIds.iv1, "field 'iv1'"), ViewIds.iv1, "field 'iv1'");
    target.iv2 = finder.castView(finder.findRequiredView(source, ViewIds.iv2, "field 'iv2'"), ViewIds.iv2, "field 'iv2'");
    target.iv3 = finder.castView(finder.findRequiredView(source, ViewIds.iv3, "field 'iv3'"), ViewIds.iv3, "field 'iv3'");
    target.iv4 = finder.castView(finder.findRequiredView(source, ViewIds.iv4, "field 'iv4'"), ViewIds.iv4, "field 'iv4'");
    target.iv5 = finder.castView(finder.findRequiredView(source, ViewIds.iv5, "field 'iv5'"), ViewIds.iv5, "field 'iv5'");
    target.iv6 = finder.castView(finder.findRequiredView(source, ViewIds.iv6, "field 'iv6'"), ViewIds.iv6, "field 'iv6'");
    target.iv7 = finder.castView(finder.findRequiredView(source, ViewIds.iv7, "field 'iv7'"), ViewIds.iv7, "field 'iv7'");
    target.iv8 = finder.castView(finder.findRequiredView(source, ViewIds.iv8, "field 'iv8'"), ViewIds.iv8, "field 'iv8'");
    target.iv10 = finder.castView(finder.findRequiredView(source, ViewIds.iv10, "field 'iv10'"), ViewIds.iv10, "field 'iv10'");
  }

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
