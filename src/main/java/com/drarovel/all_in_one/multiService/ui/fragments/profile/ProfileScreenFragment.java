/*
 * Shows the user's account screen: profile details, a column of menu rows and the actions behind
 * them. onCreateView binds the layout's views, reads the stored app configuration to decide which
 * optional rows appear, wires click handlers and then asks the server for the user's details.
 * Server calls go through ApiManagerNew with this fragment as the callback. Each call carries a
 * name such as USER_DETAILS, LOGOUT or ACCOUNT_DELETE, and onFetchComplete switches on that name.
 * Profile text on screen is always read back from SessionManager, which the USER_DETAILS answer
 * refreshes, so onResume can repaint without a request.
 */
package com.drarovel.all_in_one.multiService.ui.fragments.profile;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.database.ApiLogActivity;
import com.drarovel.all_in_one.multiService.LiveChatActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.AddMoneyToWalletActivity;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.MultiServiceSplashScreen;
import com.drarovel.all_in_one.multiService.ui.NewCardListActivity;
import com.drarovel.all_in_one.multiService.ui.editProfile.EditProfileActivity;
import com.drarovel.all_in_one.multiService.ui.emergencyContacts.EmergencyContactsActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ChangePasswordActivity;
import com.drarovel.all_in_one.multiService.ui.setting.ReferAndEarnActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.drarovel.all_in_one.taxi.activities.CardListActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As View.OnClickListener it handles the menu rows registered in initialization. As
 * ApiManagerNew.APIFETCHER it receives the progress, success and zero-result callbacks for every
 * request it starts.
 */
public class ProfileScreenFragment extends Fragment implements View.OnClickListener, ApiManagerNew.APIFETCHER {

    /**
     * These view fields stay package-private and unassigned here because the generated ViewBinder
     * in this package fills them during ButterKnife.bind.
     */
    RelativeLayout rlWallet;
    RelativeLayout rlPaymentMethods;
    RelativeLayout rlEmergencyContacts;
    RelativeLayout rlInviteFriends;
    RelativeLayout rlHomeLocation;
    RelativeLayout rlWork;
    RelativeLayout rlMoreFavoriteLocations;
    RelativeLayout rlContactUs;
    RelativeLayout rlFaq;

    RelativeLayout rlPrivacyPolicy;
    RelativeLayout rlRedundPolicy;
    RelativeLayout rlTermsOfService;
    RelativeLayout rlUpdatePassword;
    RelativeLayout rlLanguage;
    RelativeLayout rlLogout;
    TextView tvTotalBookings;
    TextView tvWalletBalance;
    ImageView ivImage;
    TextView tvUserName;
    TextView tvPhoneNumber;
    TextView tvEmail;
    TextView tvWorkLocation;
    TextView tvHomeLocation;
    RelativeLayout rlAboutUs;
    RelativeLayout rllivechat;
    RelativeLayout rlDeleteAccount;
    ImageView iv9;
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    ImageView iv4;
    ImageView iv5;
    ImageView iv6;
    ImageView iv7;
    ImageView iv8;
    ImageView iv10;
    /**
     * Holds the URL of the navigation-drawer entry whose slug is "live-chat". It stays null when
     * no such entry exists, and it is passed unchanged as the "URL" extra to LiveChatActivity.
     */
    String livechat;
    /**
     * Set by newInstance, so it refers to the most recently created instance; onCreateView never
     * reads it.
     */
    public static Fragment frag;
    SessionManager sessionManager;
    private ApiManagerNew apiManagerNew;
    /**
     * Built in onCreateView only when the session is not a guest, and left null otherwise.
     */
    ProgressDialog progressDialog;
    /**
     * Receives the country-area names from a USER_DETAILS answer before they are handed to
     * SessionManager.setDetails.
     */
    ArrayList<String> arrayList1=new ArrayList<>();
    /**
     * Nothing in this class assigns it, so the profile request sends player_id as an empty string.
     */
    String PLAYER_ID = "";

    public static Fragment newInstance() {
        return frag = new ProfileScreenFragment();
    }

    /**
     * The order matters. ButterKnife.bind must run before any bound field is used, and
     * SessionManager must exist before the configuration checks. ApiManagerNew is created before
     * initialization so the profile request started there has a manager to run on.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_screen, container, false);
        ButterKnife.bind(this, view);
        ImageView ivEdit = view.findViewById(R.id.ivEdit);
        TextView txt_toolbar = view.findViewById(R.id.txt_toolbar);
        txt_toolbar.setText(getResources().getString(R.string.my_account));
        view.findViewById(R.id.back).setVisibility(View.GONE);
        apiManagerNew = new ApiManagerNew(ProfileScreenFragment.this, getContext());
        sessionManager = new SessionManager(getContext());
        // Visibility is only ever raised to VISIBLE here. When the flag is false, the row keeps
        // whatever visibility the layout gives it.
        if (sessionManager.getAppConfig().getData().getGeneral_config().isEmergency_contact()) {
            rlEmergencyContacts.setVisibility(View.VISIBLE);
        }
////////////////////////dailog guest user
        if (sessionManager.isguestUser()) {
            showDailog();
        } else {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getContext().getResources().getString(R.string.loading));
            progressDialog.setCancelable(false);
        }


//////////////////////////roatte icons in arabic mode//////////////
        try {
            if (sessionManager.getLanguage().equals("ar")) {
                iv1.setRotation(180);
                iv2.setRotation(180);
                iv3.setRotation(180);
                iv4.setRotation(180);
                iv5.setRotation(180);
                iv6.setRotation(180);
                iv7.setRotation(180);
                iv8.setRotation(180);
                iv10.setRotation(180);
                iv9.setRotation(180);
            }
        } catch (Exception e) {

        }


//////////////////////////refund policy
        List<ModelAppConfiguration.DataBean.NavigationDrawerBean> list = sessionManager.getAppConfig().getData().getNavigation_drawer();
        // Any entry with slug "refund-policy" reveals the row. With an empty list the loop does
        // nothing and the row keeps its layout visibility.
        for (ModelAppConfiguration.DataBean.NavigationDrawerBean dataBean : list) {
            if (dataBean.getSlug().equals("refund-policy")) {
                rlRedundPolicy.setVisibility(View.VISIBLE);
            }
        }


//////////////////live chat///////
        if (sessionManager.getAppConfig().getData().getNavigation_drawer().size() != 0) {
            List<ModelAppConfiguration.DataBean.NavigationDrawerBean> list2 = sessionManager.getAppConfig().getData().getNavigation_drawer();
            for (ModelAppConfiguration.DataBean.NavigationDrawerBean dataBean : list2) {
                if (dataBean.getSlug().equals("live-chat")) {
                    rllivechat.setVisibility(View.VISIBLE);
                    livechat = dataBean.getUrl();
                }
            }

        }

        // The delete request is sent only after confirmation; its answer ends the session as a
        // logout does.
        rlDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setCancelable(false);
                alertbox.setTitle("Account Delete");
                alertbox.setMessage("Are you sure you want to delete account");
                alertbox.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {

                            // "ACCOUNT_DELETE" is the name onFetchComplete matches to end the
                            // session. The request carries no body map.
                            apiManagerNew._post("ACCOUNT_DELETE", "https://backend.example/multi-service-v2/public/api/user/account-delete", null, sessionManager);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                alertbox.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                alertbox.create().show();
            }
        });

        // Opens the API log screen on a long press of the avatar. Returning false reports the long
        // press as not consumed.
        ivImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                startActivity(new Intent(getContext(), ApiLogActivity.class));
                return false;
            }
        });
        ivEdit.setOnClickListener(view1 -> startActivity(new Intent(getContext(), EditProfileActivity.class)));
        rlUpdatePassword.setOnClickListener(view12 -> startActivity(new Intent(getContext(), ChangePasswordActivity.class)));
        // Called last, after the edit and password handlers are set, so every row is wired before
        // the first request is sent.
        initialization();
        return view;
    }

    /**
     * Registers this fragment as the click handler for thirteen rows. rlUpdatePassword and
     * rlDeleteAccount get their own listeners in onCreateView. It then fires the profile request,
     * so a request goes out every time the view is created, guest sessions included.
     */
    private void initialization() {
        rlWallet.setOnClickListener(this);
        rlPaymentMethods.setOnClickListener(this);
        rlEmergencyContacts.setOnClickListener(this);
        rlInviteFriends.setOnClickListener(this);
        rlContactUs.setOnClickListener(this);
        rlFaq.setOnClickListener(this);
        rlAboutUs.setOnClickListener(this);
        rlPrivacyPolicy.setOnClickListener(this);
        rlRedundPolicy.setOnClickListener(this);
        rlTermsOfService.setOnClickListener(this);
        rlLanguage.setOnClickListener(this);
        rlLogout.setOnClickListener(this);
        rllivechat.setOnClickListener(this);

        viewProfileApi();
    }

    /**
     * Lists the configured payment options by name in configuration order. The tapped index
     * `which` therefore picks the same entry back out of getPaymentOption. Slugs are compared
     * ignoring case: for options [PayPal, Stripe], tapping row 1 with slug "stripe" takes the
     * STRIPE branch. PAYPAL and any unmatched slug both open AddMoneyToWalletActivity.
     */
    public void onSelectMethodPaymentMethod() {
        android.app.AlertDialog.Builder builderSingle = new android.app.AlertDialog.Builder(getContext());
        builderSingle.setTitle(R.string.payment);
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);

        for (int i = 0; i < sessionManager.getAppConfig().getData().getPaymentOption().size(); i++) {
            // Concatenating with "" turns a null name into the text "null" instead of failing.
            arrayAdapter.add("" + sessionManager.getAppConfig().getData().getPaymentOption().get(i).getName());
        }
        builderSingle.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builderSingle.setAdapter(arrayAdapter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PayGate")) {
                        // PayGate opens the older card list with the fixed TOP_UP_AMOUNT text
                        // "XYZ". PAYSTACK, below, opens the same screen with no extras.
                        startActivity(new Intent(getContext(), CardListActivity.class).putExtra("TOP_UP_AMOUNT", "XYZ"));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("STRIPE")) {
                        // STRIPE and CONEKTA send identical intents. They open NewCardListActivity
                        // in the MANAGE_CARD category with empty amount, payment id and key, and
                        // the stored currency.
                        startActivity(new Intent(getContext(), NewCardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).addCategory("MANAGE_CARD").putExtra("TOP_UP_AMOUNT", "").putExtra("PAYMENT_ID", "").putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    }

                    else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("CONEKTA")) {
                        startActivity(new Intent(getContext(), NewCardListActivity.class).putExtra("PAYMENT_TYPE", sessionManager.getAppConfig().getData().getAdd_card_option()).addCategory("MANAGE_CARD").putExtra("TOP_UP_AMOUNT", "").putExtra("PAYMENT_ID", "").putExtra("CURRENCY", (String) sessionManager.getUserDetails().get("currency")).putExtra("KEY", "").addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYSTACK")) {
                        startActivity(new Intent(getContext(), CardListActivity.class));
                    } else if (sessionManager.getAppConfig().getData().getPaymentOption().get(which).getSlug().equalsIgnoreCase("PAYPAL")) {

                        Intent i = new Intent(getActivity(), AddMoneyToWalletActivity.class);
                        startActivity(i);

                    } else {
                        Intent i = new Intent(getActivity(), AddMoneyToWalletActivity.class);
                        startActivity(i);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    // Any failure while choosing the screen, such as an index outside the option
                    // list, is only logged; the dialog is still dismissed after the try block.
                    DrarovelLog.logE("TAG", "Exception caught while calling API " + e.getMessage());
                }
                dialog.dismiss();
            }
        });
        builderSingle.show();
    }

    @Override
    public void onClick(View view) {
        // Switching on R.id constants requires them to be compile-time constants.
        switch (view.getId()) {
            case R.id.rlWallet:
                ((BottomNavigationView) getActivity().findViewById(R.id.navigation)).setSelectedItemId(R.id.menu_wallet);
                break;
            case R.id.rlPaymentMethods:
                onSelectMethodPaymentMethod();
                break;
            case R.id.rlEmergencyContacts:
                startActivity(new Intent(getContext(), EmergencyContactsActivity.class));
                break;
            case R.id.rlInviteFriends:
                startActivity(new Intent(getContext(), ReferAndEarnActivity.class));
                break;
            case R.id.rlContactUs:
                try {
                    // Builds a mailto address from the configured support mail. The "" prefix
                    // turns a missing address into the text "null" rather than throwing.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "" + sessionManager.getAppConfig().getData().getCustomer_support().getMail(), null));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "" + getContext().getResources().getString(R.string.report_issue));
                    intent.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(Intent.createChooser(intent, "" + getContext().getResources().getString(R.string.send_email)));
                    intent.setType("text/plain");
                } catch (Exception e) {
                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                }
                break;
            case R.id.rlAboutUs:
                // AboutActivity takes a "from" code: 1 from the about row, 2 from privacy policy
                // and 3 from refund policy.
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "1"));
                break;
            case R.id.rlPrivacyPolicy:
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "2"));
                break;
            case R.id.rlRedundPolicy:
                startActivity(new Intent(getContext(), AboutActivity.class).putExtra("from", "3"));
                break;
            case R.id.rlTermsOfService:
                startActivity(new Intent(getContext(), TermsAndConditionActivity.class).putExtra("from", "1"));
                break;
            // Lists the configured languages by name. Picking one stores that entry's locale,
            // finishes both this activity and the one held in MultiHomeScreenActivity.activity,
            // and starts the splash screen so the app rebuilds under the new locale. Any failure
            // while building the list is shown as a toast.
            case R.id.rlLanguage:
                try {
                    AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext());
                    builderSingle.setTitle(R.string.select_language);
                    final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), android.R.layout.select_dialog_singlechoice);
                    for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                        arrayAdapter.add("" + sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                    }
                    builderSingle.setNegativeButton(getContext().getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                        // The stored string version is reset to "0.0" before the new locale is
                        // saved.
                        sessionManager.setUpdatedStringVersion("0.0");
                        sessionManager.setLanguage("" + sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());
                        getActivity().finish();
                        MultiHomeScreenActivity.activity.finish();
                        startActivity(new Intent(getContext(), MultiServiceSplashScreen.class));
                        dialog.dismiss();
                    });
                    builderSingle.show();
                } catch (Exception e) {
                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Uses the same confirmation as account deletion. The request named "LOGOUT" is sent
            // only after OK, and its answer is handled in onFetchComplete.
            case R.id.rlLogout:
                AlertDialog.Builder alertbox = new AlertDialog.Builder(getContext());
                alertbox.setCancelable(false);
                alertbox.setTitle(R.string.logout_small);
                alertbox.setMessage(R.string.are_you_sure_to_log_out);
                alertbox.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        try {

                            apiManagerNew._post("LOGOUT", "https://backend.example/multi-service-v2/public/api/user/logout", null, sessionManager);
                        } catch (Exception e) {
                            Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                alertbox.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertbox.create().show();
                break;
            case R.id.rllivechat:
                // The live-chat row is made visible only in the loop that sets livechat, so a tap
                // from that path always carries a URL.
                startActivity(new Intent(getContext(), LiveChatActivity.class).putExtra("URL",livechat));
                break;
            default:
                break;
        }
    }
    /**
     * Sends a fixed description of the device with the profile request: apk_version "1.7", device
     * "1", the SDK level as operating_system, the manufacturer, the model and the Settings.Secure
     * ANDROID_ID. The "" prefixes turn null values into the text "null". A failure from _post is
     * only printed, and nothing is shown to the user.
     */
    private void viewProfileApi() {
        HashMap<String, String> hashMap = new HashMap<>();
        Log.e("**PlayerId*****", "" + PLAYER_ID);
        hashMap.put("player_id", "" + PLAYER_ID);
        hashMap.put("apk_version", "1.7");
        hashMap.put("device", "1");
        hashMap.put("operating_system", "" + Build.VERSION.SDK_INT);
        hashMap.put("manufacture", "" + Build.MANUFACTURER);
        hashMap.put("model", "" + Build.MODEL);
        hashMap.put("unique_no", "" + Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMap.put("package_name", "com.example.user");
        Log.e("**PlayerId2", "" + PLAYER_ID);
        Log.e("**HashMap",""+hashMap.toString());
        try {
            apiManagerNew._post("USER_DETAILS", "https://backend.example/multi-service-v2/public/api/user/UserDetail", hashMap, sessionManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * typez 0 shows the progress dialog and any other value hides it. Any exception, such as when
     * progressDialog was never built for a guest session, is ignored.
     */
    @Override
    public void onAPIRunningState(int typez, String apiname) {
        try {
            if (typez == 0) {
                progressDialog.show();
            } else {
                // hide() only takes the window off screen, so the same dialog object can be shown
                // again for the next request.
                progressDialog.hide();
            }
        } catch (Exception e) {
        }
    }
    /**
     * Routes each answer by the name given to _post, so a new request name needs a case here.
     * ACCOUNT_DELETE and LOGOUT share one ending: clear the session and token, finish the activity
     * and start the splash screen. The outer try ignores any failure, including a null activity
     * when the fragment has already been detached.
     */
    @Override
    public void onFetchComplete(Object result, String apiname) {
        try {
            switch (apiname) {
                case "USER_DETAILS":
                    // The result is turned into a string by concatenation and parsed by Gson into
                    // ModelUserDetails.
                    ModelUserDetails modelUserDetails = SingletonGson.getInstance().fromJson(result + "", ModelUserDetails.class);
                    // Country areas are collected in their own try so that a missing list does not
                    // stop the login session and the screen from being refreshed.
                    try {
                        for (int i = 0; i < modelUserDetails.getData().getCountry_areas().size(); i++) {
                            arrayList1.add(modelUserDetails.getData().getCountry_areas().get(i).getName());
                        }
                        sessionManager.setDetails(arrayList1);
                    }catch (Exception e){

                    }
                    // Concatenating with "" stores a null image as the text "null". setDatView
                    // checks for exactly that text before loading the avatar.
                    sessionManager.createLoginSession("" + modelUserDetails.getData().getId(), modelUserDetails.getData().getFirst_name(), modelUserDetails.getData().getLast_name(), modelUserDetails.getData().getEmail(), modelUserDetails.getData().getPassword(), modelUserDetails.getData().getUserPhone(), "" + modelUserDetails.getData().getPhone_code(), "" + modelUserDetails.getData().getUserProfileImage(), "" + modelUserDetails.getData().getUser_gender(), "" + modelUserDetails.getData().getSmoker_type(), "" + modelUserDetails.getData().getAllow_other_smoker(), "" + modelUserDetails.getData().getUserSignupType(), "" , modelUserDetails.getData().getIsoCode());
                    setDatView();
                    break;
                case "ACCOUNT_DELETE":
                case "LOGOUT":
                    sessionManager.logoutUser();
                    sessionManager.cleartAccessToken("");
                    getActivity().finish();
                    startActivity(new Intent(getContext(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads everything from SessionManager rather than from a response, so it shows whatever the
     * last stored profile holds. The phone number is the code and number joined with no separator:
     * "+44" and "7700" give "+447700". The avatar loads only when the stored image is not the text
     * "null".
     */
    private void setDatView() {
        if (!((String) sessionManager.getUserDetails().get("user_image")).equals("null")) {
            Glide.with(this).load("" + (String) sessionManager.getUserDetails().get("user_image")).into(ivImage);
        }
        tvUserName.setText((String) sessionManager.getUserDetails().get("user_first_name") + " " + (String) sessionManager.getUserDetails().get("user_last_name"));
        tvPhoneNumber.setText((String) sessionManager.getUserDetails().get("user_phone_code") + (String) sessionManager.getUserDetails().get("user_phone_number"));
        tvEmail.setText((String) sessionManager.getUserDetails().get("user_email"));

    }

    /**
     * Shows the server's message as a toast for any request name, without checking which request
     * failed.
     */
    @Override
    public void onFetchResultZero(String message, String apiname) {
        Toast.makeText(getContext(), "" + message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Repaints from the stored session each time the fragment returns to the front, for example
     * after the edit-profile screen closes, without sending a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDatView();
    }
    /***************************************************************************/
    /****************************code for guest user  start from here********************************/
    /***************************************************************************/

    private void showDailog() {
        final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // FILL_PARENT is the older name for MATCH_PARENT, so the dialog window covers the whole
        // screen.
        window.setLayout(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        dialog.setTitle(null);
        dialog.setCancelable(false);
        // A transparent window background lets the translucent theme and the layout's own cards
        // provide all the visible drawing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_dailog);
        final CardView btnContinue = dialog.findViewById(R.id.btnContinue);
        final CardView doitlater = dialog.findViewById(R.id.doitlater);
        ImageView cross = dialog.findViewById(R.id.cross);
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        doitlater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                getActivity().finish();
                MultiHomeScreenActivity.activity.finish();
                startActivity(new Intent(getContext(), MultiServiceSplashScreen.class));
            }
        });
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sessionManager.logoutUser();
                sessionManager.cleartAccessToken("");
                getActivity().finish();
                startActivity(new Intent(getContext(), MultiServiceSplashScreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        });
        dialog.show();
    }
    /***************************************************************************/
    /****************************code for guest user end  here********************************/
    /***************************************************************************/
}
