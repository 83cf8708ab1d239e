/*
 * Runs the intro screen. It shows a three-page pager with dot indicators, shows or hides the demo,
 * guest, Facebook and Google entry points according to the stored app configuration, and starts
 * each login path. Guest, Facebook and Google logins post to the server through ApiManagerNew.
 * Every reply returns by tag to onFetchComplete. A login reply becomes a stored access token and
 * then a user-detail request; that request's reply stores the session and chooses the next screen.
 * Several fields carry state between these callbacks: sessionManager, the Google account in acct,
 * PLAYER_ID and Selected_country_postion. onAPIRunningState shows and hides one shared progress
 * dialog around the calls.
 */
package com.drarovel.all_in_one.multiService.ui.intoScreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.GoogleResponse;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelSignupLogin;
import com.drarovel.all_in_one.multiService.model.ModelUserDetails;
import com.drarovel.all_in_one.multiService.ui.MultiHomeScreenActivity;
import com.drarovel.all_in_one.multiService.ui.demo.DemoActivity;
import com.drarovel.all_in_one.multiService.ui.docpackage.DocumentActivity;
import com.drarovel.all_in_one.multiService.ui.loginScreen.NewLoginActivity;
import com.drarovel.all_in_one.multiService.ui.setting.AboutActivity;
import com.drarovel.all_in_one.multiService.ui.setting.TermsAndConditionActivity;
import com.drarovel.all_in_one.multiService.ui.signup.FacebookSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.GoogleSignUpActivity;
import com.drarovel.all_in_one.multiService.ui.signup.SignUpScreenActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.FacebookConfig;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as its own listener for the login and sign-up taps and as the Google connection-failure
 * listener. It also implements both ApiManagerNew callback interfaces, so every response from
 * either manager arrives in the methods below, told apart only by its tag string.
 */
public class IntroActivity extends BaseActivity implements View.OnClickListener , GoogleApiClient.OnConnectionFailedListener, ApiManagerNew.APIFETCHER, ApiManagerNew.APIFETCHER_FOR_GOOGLE {
    /**
     * Filled by IntroActivity$$ViewBinder during ButterKnife.bind in onCreate. Note that btnLogin
     * is a LinearLayout bound from R.id.llLogin.
     */
    LinearLayout btnLogin;
    Button btnSignUp;
    TextView tvEnglish;
    LinearLayout llGoogle;
    LinearLayout llFacebook;
    TextView tvText;
        Button btnLoginDemo;
        LinearLayout llDemo;
     ImageView app_logo;
     LinearLayout Skip_Layout;

    private static final String TAG = "IntroScreen";
    /**
     * Request code sent with the Google sign-in intent. onActivityResult passes a result to
     * handleSignInResult only when the returned code equals this value.
     */
    private int RC_SIGN_IN = 112;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by a successful Google sign-in. onFetchComplete reads it later to prefill
     * GoogleSignUpActivity when the server does not know the social id.
     */
    private GoogleSignInAccount acct;
    /**
     * Only setUpFacebook creates this, so it stays null whenever Facebook login is disabled in the
     * app config.
     */
    private CallbackManager mCallbackManager;
    /**
     * api_manager_google carries the social-login and user-detail calls. api_manager carries only
     * the guest login.
     */
    private ApiManagerNew api_manager_google;
    private ApiManagerNew api_manager;
    private ViewPager mViewPager;
    private ProgressDialog progressDialog;
    GsonBuilder gsonBuilder;
    Gson gson;
    /**
     * OneSignal player id, filled asynchronously in onCreate. A login that finishes before that
     * callback sends an empty player_id in the user-detail request.
     */
    private String PLAYER_ID = "";
    LinearLayout linearLayout;
    private ImageView[] dots;
    /**
     * Fixed dot count used by drawPageSelectionIndicators, one dot per intro page.
     */
    private int dotsCount = 3;
    /**
     * Index into the configured country list for the entry whose code matches the stored country
     * code. Without a match it stays 0, so guest login then sends the first country's id.
     */
    int Selected_country_postion ;
    String countryIso;
    SessionManager sessionManager;

    String[] PERMISSIONS = {

            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,

    };

    /**
     * Static reference to the latest instance; both clickable spans use it as the context for
     * their intents.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String getSocialConfig = "";
        setContentView(R.layout.into_layout);
        // Must follow setContentView so the bound view fields exist before any code below uses
        // them.
        ButterKnife.bind(this);
        printHashKey(this);
        // Both managers receive this activity as their callback target. The first is also given
        // the APIFETCHER_FOR_GOOGLE interface.
        api_manager_google = new ApiManagerNew(this, this , this);
        api_manager = new ApiManagerNew(this , this);
        activity = this ;
        // Made non-cancelable so the user cannot dismiss it while a call runs. Only
        // onAPIRunningState shows or dismisses it.
        progressDialog= new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        progressDialog.  setCancelable(false);

        sessionManager = new SessionManager(this);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        countryIso = 	 sessionManager.getCountryCode();
        // The demo and guest (skip) entry points appear only when the stored general config
        // enables them.
        if(sessionManager.getAppConfig().getData().getGeneral_config().isDemo()) {
            llDemo.setVisibility(View.VISIBLE);
        } else {
            llDemo.setVisibility(View.GONE);
        }


        if(sessionManager.getAppConfig().getData().getGeneral_config().isGuest_user()) {
            Skip_Layout.setVisibility(View.VISIBLE);
        } else {
           Skip_Layout.setVisibility(View.GONE);
        }



        // Makes two ranges of the consent text clickable, measured from the lengths of its string
        // parts. The first span starts one character after part one and ends after part two. The
        // second starts after parts one to three plus two extra characters and runs to the end.
        // For example, parts of lengths 10, 5 and 4 give spans [11,16) and [21,end). If a computed
        // range falls outside the text, setSpan throws; the exception is only logged and tvText
        // keeps its layout text.
        try {
            Spannable word = new SpannableString(getResources().getString(R.string.by_continuing_main));
            if(sessionManager.getLanguage().equals("sw")){

                word.setSpan(new CustomClickableSpan(), getResources().getString(R.string.by_continuingmain_one).length() + 1,
                        (getResources().getString(R.string.by_continuingmain_one).length() + getResources().getString(R.string.by_continuingmain_two).length()) + 1


                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                word.setSpan(new CustomClickableSpan2(), ((getResources().getString(R.string.by_continuingmain_one).length() + 2) + getResources().getString(R.string.by_continuingmain_two).length() + getResources().getString(R.string.by_continuingmain_three).length()),
                        getResources().getString(R.string.by_continuing_main).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else{
                word.setSpan(new CustomClickableSpan(), getResources().getString(R.string.by_continuingmain_one).length() + 1,
                        (getResources().getString(R.string.by_continuingmain_one).length() + getResources().getString(R.string.by_continuingmain_two).length()) + 1


                        , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                word.setSpan(new CustomClickableSpan2(), ((getResources().getString(R.string.by_continuingmain_one).length() + 2) + getResources().getString(R.string.by_continuingmain_two).length() + getResources().getString(R.string.by_continuingmain_three).length()),
                        getResources().getString(R.string.by_continuing_main).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // LinkMovementMethod is what lets the ClickableSpans in tvText react to taps.
            tvText.setMovementMethod(LinkMovementMethod.getInstance());
            tvText.setText(word);
        } catch(Exception e) {
            Log.e("Exception" , "" + e);

        }


        // Requests both storage permissions with request code 1 whenever either is missing. The
        // screen carries on setting itself up without waiting for the answer.
        if (!AppUtils.hasPermissions(this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        }

        // Copies every configured country code into scr and into a comma-joined getSocialConfig;
        // for example, codes IN and US give "IN,US,".
        String scr[] = new String[ sessionManager.getAppConfig().getData().getCountries().size()];

        for(int i = 0 ;  i <     sessionManager.getAppConfig().getData().getCountries().size() ; i++) {
            String countryIso = 	 sessionManager.getCountryCode();

            String id =  sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code();
            getSocialConfig = getSocialConfig+ id +",";
            scr[i] = id;

        }

        // Compares codes ignoring case and keeps the last matching index; an empty country list
        // leaves the index at 0.
        for(int i = 0 ;  i <     sessionManager.getAppConfig().getData().getCountries().size() ; i++){
            if(countryIso.equalsIgnoreCase(sessionManager.getAppConfig().getData().getCountries().get(i).getCountry_code())) {
                Selected_country_postion = i;
            }

        }


       // Guest login posts the selected country's id. The reply returns with tag GUEST_LOGIN and
       // continues in getUserDetailFromToken. An empty country list makes the get call throw, and
       // the catch only logs it.
       Skip_Layout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               HashMap<String , String> hashMap = new HashMap<>();
               hashMap.put("country_id" ,""+  sessionManager.getAppConfig().getData().getCountries().get(Selected_country_postion).getId());
               try {
                   String GUEST_LOGIN = "https://services.example/multi-service-v2/public/api/user/guest/login";
                   api_manager._post_with_secreteonly("GUEST_LOGIN", GUEST_LOGIN, hashMap, sessionManager);
               } catch(Exception e) {
                   DrarovelLog.logE(TAG, "Exception Caught while calling api " + e.getMessage());

               }
           }
       });


        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();

        try {
            // The player id arrives later through this callback. Any failure is swallowed so the
            // screen still loads.
            OneSignal.idsAvailable((userId, registrationId) -> {
                PLAYER_ID = userId;
            });
        } catch (Exception e) {

        }

        // The pager replaces the logo. The first dot is drawn active before any page-change event
        // arrives.
        mViewPager.setAdapter(new IntroAdapter(getSupportFragmentManager()));
        mViewPager.setPageTransformer(false, new IntroPageTransformer());
        mViewPager.setVisibility(View.VISIBLE);
        app_logo.setVisibility(View.GONE);

        drawPageSelectionIndicators(0);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client's connection to this activity's lifecycle and reports
        // failures to onConnectionFailed.
        mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

        btnLogin.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);

        // Each social row is made visible only when enabled in the config. setUpFacebook runs only
        // in the Facebook case, yet both click listeners below are attached regardless.
        if(sessionManager.getAppConfig().getData().getSocial().isFacebook()) {
            llFacebook.setVisibility(View.VISIBLE);
            setUpFacebook();
        }

        if(sessionManager.getAppConfig().getData().getSocial().isGoogle()) {
            llGoogle.setVisibility(View.VISIBLE);

        }




        // Opens Google's sign-in UI. The result comes back through onActivityResult under
        // RC_SIGN_IN.
        llGoogle.setOnClickListener(v -> {
            Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
            startActivityForResult(signInIntent, RC_SIGN_IN);

        });


        // The outcome reaches the callback registered in setUpFacebook, because onActivityResult
        // forwards results to mCallbackManager.
        llFacebook.setOnClickListener(v -> {
            LoginManager.getInstance().logInWithReadPermissions(IntroActivity.this, Arrays.asList("public_profile", "email"));

        });


        btnLoginDemo.setOnClickListener(v -> {
            startActivity(new Intent(IntroActivity.this, DemoActivity.class));

        });


        // Lists the configured language names in config order, so the tapped index points straight
        // back to the same entry's locale. Any exception while building the dialog is swallowed
        // and no dialog appears.
        findViewById(R.id.spinnerLanugage).setOnClickListener(v -> {
            try {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(IntroActivity.this);
                builderSingle.setTitle(R.string.select_language);
                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(IntroActivity.this, android.R.layout.select_dialog_singlechoice);

                for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
                    arrayAdapter.add(sessionManager.getAppConfig().getData().getLanguages().get(i).getName() + "");
                }

                builderSingle.setNegativeButton(getResources().getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                builderSingle.setAdapter(arrayAdapter, (dialog, which) -> {
                    // Stores the chosen locale, resets the stored string version to 0.0 and starts
                    // a fresh copy of this screen. finish then removes the old instance so only
                    // the new one remains.
                    sessionManager.setUpdatedStringVersion("0.0");
                    sessionManager.setLanguage(sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale() + "");
                    sessionManager.setDefaultLanguage(sessionManager.getAppConfig().getData().getLanguages().get(which).getLocale());

                    Intent intent = new Intent(IntroActivity.this, IntroActivity.class);
                    startActivity(intent);
                    finish();
                    dialog.dismiss();
                });
                builderSingle.show();

            } catch (Exception e) {

            }
        });


        // Keeps the dot indicator matched to the page the user has settled on.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                drawPageSelectionIndicators(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        // Shows the name of the language whose locale equals the stored one. If the last entry is
        // reached without a match, it falls back to R.string.english. An empty language list
        // leaves tvEnglish unchanged.
        for (int i = 0; i < sessionManager.getAppConfig().getData().getLanguages().size(); i++) {
            if(sessionManager.getAppConfig().getData().getLanguages().get(i).getLocale().equals(sessionManager.getLanguage())) {
                tvEnglish.setText(sessionManager.getAppConfig().getData().getLanguages().get(i).getName());
                break;
            } else if (i == sessionManager.getAppConfig().getData().getLanguages().size() - 1){
                tvEnglish.setText(R.string.english);
            }

        }

    }



    /**
     * Handler for the first consent span; opens TermsAndConditionActivity with the extra from=1.
     */
    private class CustomClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View textView) {
            startActivity(new Intent(activity, TermsAndConditionActivity.class).putExtra("from" ,"1"));
        }
    }

    /**
     * Handler for the second consent span; opens AboutActivity with the extra from=2.
     */
    private class CustomClickableSpan2 extends ClickableSpan {
        @Override
        public void onClick(View textView) {
           startActivity(new Intent(activity, AboutActivity.class).putExtra("from" ,"2"));
        }
    }

    /**
     * For each signing certificate of the package, logs a Base64-encoded SHA digest. Every failure
     * is logged and ignored, so onCreate always continues.
     */
    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey = new String(Base64.encode(md.digest(), 0));
                Log.i(TAG, "printHashKey() Hash Key: " + hashKey);
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "printHashKey()", e);
        } catch (Exception e) {
            Log.e(TAG, "printHashKey()", e);
        }
    }


    /**
     * Creates the callback manager and then registers the login callback on it. onActivityResult
     * relies on this manager to deliver Facebook results.
     */
    private void setUpFacebook() {
        FacebookSdk.sdkInitialize(getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID");
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Callback registration
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // On success, records the token's user id and then asks the Graph API for the
                // profile fields set below. Server login begins only once that request completes.
                System.out.println("onSuccess");

                Log.i("accessToken", "" + loginResult.getAccessToken().getUserId());
                FacebookConfig.facebook_ID = "" + loginResult.getAccessToken().getUserId();

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                Log.i("faebook response ", object + "");

                                // Parses the profile with Gson. A null JSON object becomes the
                                // text "null", which parses to null and stops the flow at the
                                // check below.
                                FacebookModel facebookModel = gson.<FacebookModel>fromJson(object + "", FacebookModel.class);
                                if (facebookModel == null) {
                                    Log.e(TAG, "Facebook profile request failed: " + response.getError());
                                    return;
                                }
                                // Profile values go into static FacebookConfig fields, which
                                // outlive this activity. Null values become the text "null"
                                // through string concatenation.
                                FacebookConfig.facebook_Mail = "" + facebookModel.getEmail();
                                FacebookConfig.facebook_Image = "http://graph.facebook.com/" + facebookModel.getId() + "/picture?type=large";
                                FacebookConfig.facebook_firstname = "" + facebookModel.getFirst_name();
                                FacebookConfig.facebook_Lastname = "" + facebookModel.getLast_name();
                                FacebookConfig.facebook_Id = "" + facebookModel.getId();

                                try {
                                    // The server login sends the access token's user id
                                    // (facebook_ID), not the profile id stored in facebook_Id.
                                    loginSocialID("" + FacebookConfig.facebook_ID, "facebook");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, first_name, last_name, email,gender, birthday, location");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.d("** facebook login canceled ", "Facebook login canceled");
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("** facebook exception occur while login ", error.getLocalizedMessage() + "");


            }
        });

    }



    /**
     * Posts the social id with device details to the social-on-board endpoint. The two branches
     * differ only in the tag, and the tag decides how onFetchComplete reads the reply. Any type
     * other than "facebook" takes the Google path.
     */
    private void loginSocialID(String social_id, String type) throws Exception {
        if (type.equals("facebook")) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("social_id", social_id + "");
            // unique_no carries the device's ANDROID_ID from Settings.Secure.
            hashMap.put("unique_no", "" + Settings.Secure.getString(IntroActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
            hashMap.put("package_name", "com.example.user");
            hashMap.put("apk_version", "1.7");
            hashMap.put("device", "1");
            hashMap.put("operating_system", Build.VERSION.SDK_INT + "");
            hashMap.put("manufacture", Build.MANUFACTURER + "");
            hashMap.put("model", Build.MODEL + "");

            String apiName = "https://services.example/multi-service-v2/public/api/user/social-on-board";
            api_manager_google._post_with_secreteonly("SOCIAL_LOGINfacebook", apiName, hashMap, sessionManager);


        } else {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("social_id", social_id + "");
            hashMap.put("unique_no", "" + Settings.Secure.getString(IntroActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
            hashMap.put("package_name", "com.example.user");
            hashMap.put("apk_version", "1.7");
            hashMap.put("device", "1");
            hashMap.put("operating_system", Build.VERSION.SDK_INT + "");
            hashMap.put("manufacture", Build.MANUFACTURER + "");
            hashMap.put("model", Build.MODEL + "");

            String apiName = "https://services.example/multi-service-v2/public/api/user/social-on-board";



            api_manager_google._post_with_secreteonly("SOCIAL_LOGINGoogle", apiName, hashMap, sessionManager);

        }

    }


    /**
     * Gson fills these private fields by name from the Graph JSON. Fields missing from the
     * response stay null.
     */
    private class FacebookModel {
        private String id;
        private String first_name;
        private String last_name;
        private String email;
        private String gender;
        private String birthday;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public void setFirst_name(String first_name) {
            this.first_name = first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public void setLast_name(String last_name) {
            this.last_name = last_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }
    }









    /**
     * Rebuilds all dots on every call. On the first call linearLayout is still null, so there is
     * nothing to clear. It then adds dotsCount new ImageViews: the one at mPosition uses ic_oval
     * and the rest use ic_oval_copy. A position outside 0 to 2 leaves every dot inactive.
     */
    private void drawPageSelectionIndicators(int mPosition) {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
        linearLayout = (LinearLayout) findViewById(R.id.viewPagerCountDots);
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(this);
            if (i == mPosition)
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_oval));
            else
                dots[i].setImageDrawable(getResources().getDrawable(R.drawable.ic_oval_copy));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixels, so each dot gets 4 pixels on its left and right.
            params.setMargins(4, 0, 4, 0);

            linearLayout.addView(dots[i], params);
        }


    }

    @Override
    public void onClick(View v) {
        // Because btnLogin is bound from R.id.llLogin, that is the id this switch must match.
        // Clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.llLogin:
                startActivity(new Intent(IntroActivity.this, NewLoginActivity.class));
                break;

            case R.id.btnSignUp:
                startActivity(new Intent(IntroActivity.this, SignUpScreenActivity.class));
                break;

        }

    }


    @Override
    public void onFetchResultTwo(Object result, String tag) {
        Log.d("**script", result + "");
    }



    @Override
    protected void onResume() {
        super.onResume();
        // A connected Google client is signed out, disconnected and reconnected. A client that is
        // not connected is left alone.
        if (mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient);
            mGoogleApiClient.disconnect();
            mGoogleApiClient.connect();
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook callback manager only exists when Facebook login is enabled
        if (mCallbackManager != null && mCallbackManager.onActivityResult(requestCode, resultCode, data)) {

            return;
        } else if (requestCode == RC_SIGN_IN) {
            // Reached only when the Facebook manager is absent or did not consume the result, and
            // the request code is RC_SIGN_IN.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }


    /**
     * Server login starts only for a successful result with a non-null account id. A failed result
     * is just logged, and an exception from loginSocialID is shown as a toast.
     */
    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "**handleSignInResult:" + result.getStatus().getStatusCode() + " " + result.isSuccess());
        if (result.isSuccess()) {
            acct = result.getSignInAccount();
            Log.d("**GOOGLE_ACC", result.getSignInAccount() + "");
            Log.d("**GOOGLE_DATA Email", acct.getEmail() + "");
            Log.d("**GOOGLE_DATA ID", acct.getId() + "");
            Log.d("**GOOGLE_DATA Display name", acct.getDisplayName() + "");
            Log.d("**GOOGLE_DATA phojt url ", acct.getPhotoUrl() + "");
            Log.d("**GOOGLE_DATA auth code", acct.getServerAuthCode() + "");
            if (acct.getId() != null) {
                try {
                    loginSocialID(acct.getId() + "", "Google");
                } catch (Exception e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());

                }
            }

        } else {
            Log.d(TAG, "UI updation is false");
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onFetchResultZero(String result, String tag) {

    }



    /**
     * An onRunning of 0 shows the shared dialog. Any other value dismisses it, but only if it is
     * showing.
     */
    @Override
    public void onAPIRunningState(int onRunning, String tag) {
        if(onRunning == 0) {
            progressDialog.show();
        } else if(progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Routes every response by its tag. Login tags lead to getUserDetailFromToken, whose
     * USER_DETAILS reply comes back here to store the session and choose the next screen. An
     * exception, such as a reply with no data object, is logged and shown as a toast.
     */
    @Override
    public void onFetchComplete(Object result, String tag) {
    try {
        switch (tag) {
            // Guest and normal login replies are handled the same way: store the token, then fetch
            // the user details.
            case "GUEST_LOGIN" : {
                getUserDetailFromToken("" + result, "login");
            }
            break;



            case "LOGIN" :{
                getUserDetailFromToken("" + result, "login");
            }
            break;

            // If the server already knows this Facebook id, the reply is treated as a login.
            // Otherwise FacebookSignUpActivity opens with no extras.
            case "SOCIAL_LOGINfacebook" : {
                GoogleResponse google_responce = SingletonGson.getInstance().fromJson(result + "", GoogleResponse.class);
                if (google_responce.getData().isIs_social_id_exist()) {
                    getUserDetailFromToken("" + result, "social_login");
                } else {
                    if (tag == "SOCIAL_LOGINfacebook") {
                        startActivity(new Intent(IntroActivity.this, FacebookSignUpActivity.class));
                    } else
                        Toast.makeText(this, result + "", Toast.LENGTH_SHORT).show();

                }

            }
                break;



            // For an unknown Google id, opens GoogleSignUpActivity with the stored account's id,
            // email, name and photo URL. If no account is held, only a toast is shown.
            case "SOCIAL_LOGINGoogle" :{
                GoogleResponse google_responce = SingletonGson.getInstance().fromJson("" + result, GoogleResponse.class);
                if (google_responce.getData().isIs_social_id_exist()) {
                    getUserDetailFromToken("" + result, "social_login");
                } else {
                    if (acct != null) {
                        startActivity(new Intent(IntroActivity.this, GoogleSignUpActivity.class)
                                .putExtra("SOCIAL_ID", acct.getId() + "")
                                .putExtra("SOCIAL_MAIL", acct.getEmail() + "")
                                .putExtra("SOCIAL_NAME", acct.getDisplayName() + "")
                                .putExtra("SOCIAL_PHOTO", acct.getPhotoUrl() + ""));
                    } else {
                        Toast.makeText(IntroActivity.this, R.string.unable_to_extract_info_google, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            break;


            // country_id must parse as an integer. If it does not, the first parse throws before
            // createLoginSession, and the outer catch reports the error with no session stored.
            case "USER_DETAILS" : {
                ModelUserDetails model_user_details = SingletonGson.getInstance().fromJson("" + result, ModelUserDetails.class);
                sessionManager.setcountryid(Integer.parseInt(model_user_details.getData().getCountry_id()));
                sessionManager.createLoginSession(model_user_details.getData().getId() + "",
                        model_user_details.getData().getFirst_name(),
                        model_user_details.getData().getLast_name(),
                        model_user_details.getData().getEmail(),
                        model_user_details.getData().getPassword(),
                        model_user_details.getData().getUserPhone(),
                        model_user_details.getData().getPhone_code() + "",
                        model_user_details.getData().getUserProfileImage() + "",
                        model_user_details.getData().getUser_gender() + "", model_user_details.getData().getSmoker_type() + "",
                        model_user_details.getData().getAllow_other_smoker() + "", model_user_details.getData().getUserSignupType() + "",  "" , model_user_details.getData().getIsoCode());

                try {
                    // Repeats the country id store inside its own guard. It is reached only when
                    // the earlier parse has already succeeded.
                    sessionManager.setcountryid(Integer.parseInt(model_user_details.getData().getCountry_id()));
                } catch(Exception e) {

                }

                // The signup status is turned into text and passed on; see
                // checkNextScreenAfterLogin for how each value is handled.
                checkNextScreenAfterLogin(String.valueOf(model_user_details.getData().getSignup_status()));

            }
             break;


        }
    } catch(Exception e) {
        DrarovelLog.logE(TAG, "Exception caught while handling API result " + e.getMessage());
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }


    }

    /**
     * Status "2" marks the user logged in and opens the home screen. Any other status opens
     * DocumentActivity when user documents are enabled, without marking the user logged in and
     * without finishing this screen. If documents are not enabled, the user is logged in and sent
     * home as for "2".
     */
    private void checkNextScreenAfterLogin(String signup_status) {
        if (signup_status.equalsIgnoreCase("2")) {
            sessionManager.makUserLoggedIn();
            switchToNextScreen();
            finish();

        } else {
            if(sessionManager.getAppConfig().getData().getGeneral_config().isUser_document()) {
                startActivity(new Intent(IntroActivity.this, DocumentActivity.class));

            } else {
                sessionManager.makUserLoggedIn();
                switchToNextScreen();
                finish();
                finish();
            }

        }

    }

    /**
     * Opens the home screen with the CLEAR_TASK and CLEAR_TOP flags. Launch failures are
     * swallowed, and callers finish this activity afterwards either way.
     */
    private void switchToNextScreen() {
        try {
            Intent intent = new Intent(IntroActivity.this, MultiHomeScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Parses the login reply and stores the guest flag and access token before building the
     * request. It then posts the player id and device details with sessionManager to UserDetail
     * under tag USER_DETAILS, so the reply returns to onFetchComplete.
     */
    private void getUserDetailFromToken(String result, String type) throws Exception {
        ModelSignupLogin modelSignup_login = SingletonGson.getInstance().fromJson("" + result, ModelSignupLogin.class);
        sessionManager.makeguestuser(modelSignup_login.getData().isIs_guest());
        sessionManager.setAccessToken(modelSignup_login.getData().getAccess_token() + "");
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("player_id", PLAYER_ID + "");
        hashMap.put("apk_version", "1.7");
        hashMap.put("device", "1");
        hashMap.put("operating_system", Build.VERSION.SDK_INT + "");
        hashMap.put("manufacture", Build.MANUFACTURER + "");
        hashMap.put("model", Build.MODEL + "");
        hashMap.put("unique_no", "" + Settings.Secure.getString(IntroActivity.this.getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMap.put("package_name", "com.example.user");
        String apiName = "https://services.example/multi-service-v2/public/api/user/UserDetail";
        api_manager_google._post("USER_DETAILS", apiName, hashMap, sessionManager);

    }

}
