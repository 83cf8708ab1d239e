/*
 * Runs the launch sequence. Each resume asks for fine location permission, then requires GPS to be
 * on, then a network connection, then a location fix, and only then posts device details to the
 * configuration endpoint through ApiManagerNew. Replies come back through the APIFETCHER callbacks
 * and are told apart by the name passed with each request. The configuration reply is kept in the
 * session and in the static modelAppConfiguration, and it triggers a second request for translated
 * strings, which are loaded into Restring. The screen then shows an update dialog or a maintenance
 * dialog, or hands off to the home or intro screen and finishes.
 */
package com.drarovel.all_in_one.multiService.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.drarovel.all_in_one.R;
import com.drarovel.all_in_one.multiService.MyService;
import com.drarovel.all_in_one.multiService.baseClass.BaseActivity;
import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;
import com.drarovel.all_in_one.multiService.model.ModelUpdateString;
import com.drarovel.all_in_one.multiService.ui.intoScreen.IntroActivity;
import com.drarovel.all_in_one.multiService.utils.ApiManagerNew;
import com.drarovel.all_in_one.multiService.utils.AppUtils;
import com.drarovel.all_in_one.multiService.utils.DrarovelLog;
import com.drarovel.all_in_one.multiService.utils.SamLocationRequestService;
import com.drarovel.all_in_one.multiService.utils.SessionManager;
import com.drarovel.all_in_one.multiService.utils.SingletonGson;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;

import dev.b3nedikt.restring.Restring;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiServiceSplashScreen extends BaseActivity implements ApiManagerNew.APIFETCHER {

    private static final String TAG = "MultiSplashActivity";
    /**
     * These views are filled by the generated ViewBinder when onCreate calls ButterKnife.bind, and
     * are null before that call.
     */
    FrameLayout root;
    ImageView splash_screen;
    TextView loadingTxt;
    private Intent serviceintent;
    public static final int LOCATION_PERMISSION_REQUEST_CODE = 858;
    /**
     * Set to 1 after the OneSignal branch of fetchRemoteConfig has posted, so later calls in that
     * branch post nothing. The Firebase branch does not read this flag.
     */
    int configRequested = 0;
    /**
     * True while the GPS dialog is up and reset only by its settings button. On returning from
     * settings, onRestart and onResume both run the GPS check, and this flag keeps the second
     * check from showing a second copy.
     */
    private boolean is_gps_dialog_shown = false;
    /**
     * Read only in startInternetCheckProcess and cleared by the dialog's retry button.
     */
    private boolean is_internet_dialog_is_shown = false;
    /**
     * Set when the update dialog is shown and cleared by either of its buttons.
     */
    private boolean is_version_dialog_is_shown = false;
    /**
     * Static reference to this activity, assigned in onCreate.
     */
    public static Activity splash;
    String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    String appVersionName;
    /**
     * Holds "NA" until the Firebase branch of fetchRemoteConfig replaces it with the instance
     * token.
     */
    String PLAYER_ID = "NA";
    ApiManagerNew apiManager;
    SamLocationRequestService samLocationRequestService;
    /**
     * Holds the parsed configuration reply, assigned when the APP_CONFIGURATIONS response arrives.
     * The string-reply handlers read its app_version and app_maintainance sections, so they depend
     * on that reply having been handled first.
     */
    public static ModelAppConfiguration modelAppConfiguration;
    /**
     * Request body for the configuration post. The same map is reused across calls, so each call
     * overwrites the same keys.
     */
    HashMap<String, String> data = new HashMap<>();
    ObjectMapper mapper = new ObjectMapper();
    SessionManager sessionManager;
    /**
     * Stay empty until a location fix arrives, and are sent as they are if the configuration post
     * runs without a fix.
     */
    String LATITUDE = "";
    String LONGITUDE = "";

    /**
     * Sets the loading text on any subscription change except a move from unsubscribed to
     * subscribed. For example, from=false and to=true gives false || !true = false, so the text is
     * left alone; a change starting subscribed, or ending unsubscribed, sets it.
     */
    OSSubscriptionObserver osSubscriptionObserver = new OSSubscriptionObserver() {
        @Override
        public void onOSSubscriptionChanged(OSSubscriptionStateChanges changes) {
            if (changes.getFrom().getSubscribed() ||
                    !changes.getTo().getSubscribed()) {
                loadingTxt.setText(R.string.loading);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ApiManagerNew is given this activity both as context and as the APIFETCHER listener, so
        // its replies come back through onFetchComplete, onFetchResultZero and onAPIRunningState
        // below.
        apiManager = new ApiManagerNew(this, this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_service_splash_screen);
        ButterKnife.bind(this);

        samLocationRequestService = new SamLocationRequestService(this,true);

        sessionManager = new SessionManager(this);
        splash = this;
        serviceintent = new Intent(MultiServiceSplashScreen.this,
                MyService.class);
        int currentApiVersion = Build.VERSION.SDK_INT;
        // Fills appVersionName before any request sends it as apk_version or as the app_version
        // extra.
        getAppVersionCode();


        // Reads the OneSignal subscription state only to log the player id. The other getter
        // results are discarded, and any failure is ignored so startup continues.
        try {
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            status.getSubscriptionStatus().getUserId();
            status.getPermissionStatus().getEnabled();
            status.getSubscriptionStatus().getSubscribed();
            status.getSubscriptionStatus().getUserSubscriptionSetting();
            status.getSubscriptionStatus().getUserId();
            status.getSubscriptionStatus().getPushToken();
            DrarovelLog.logI(TAG, "Player ID = " + status.getSubscriptionStatus().getUserId());
        } catch (Exception e) {

        }

        // Logs the Firebase token; any error is swallowed.
        try {
            Log.e("**Firebase",""+FirebaseInstanceId.getInstance().getToken());
        }catch (Exception e){}


        // Registers the observer so that later subscription changes update the loading text.
        OneSignal.addSubscriptionObserver(osSubscriptionObserver);
        // for getting key hash
        try {
            // Computes a SHA digest of each signing certificate of the named package and logs it
            // in Base64. If that package is not installed, NameNotFoundException is caught and
            // nothing is logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.sampleapp.user",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("MY KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT)+" com.sampleapp.user");
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }




    /**
     * Runs before onCreate. It applies the stored session language as the default locale and to
     * the base resources, then wraps the context with Restring so that strings loaded at runtime
     * can replace resource strings.
     */
    @Override
    protected void attachBaseContext(Context base) {
        final Locale locale = new Locale(""+new SessionManager(base).getLanguage());
        Locale.setDefault(locale);
        final Configuration config = new Configuration();
        config.locale = locale;
        base.getResources().updateConfiguration(config, base.getResources().getDisplayMetrics());

        super.attachBaseContext(Restring.wrapContext(base));
    }

    /**
     * Reads the versionName of this app's own installed package into appVersionName.
     */
    private void getAppVersionCode() {
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersionName = info.versionName;
    }




    /**
     * Stage after the GPS check. With a network it asks for a location fix and continues from the
     * fix callback; if executeService itself throws, it goes straight to fetchRemoteConfig without
     * coordinates. Without a network it shows the internet dialog, unless one is already flagged
     * as showing.
     */
    private void startInternetCheckProcess() {
        DrarovelLog.logI(TAG, "Now Checking net Connectivity");
        if (AppUtils.isNetworkConnected(MultiServiceSplashScreen.this)) {
            DrarovelLog.logI(TAG, "Internet Connectivity Status true");
            try {
                samLocationRequestService.executeService(new SamLocationRequestService.SamLocationRequestServiceListner() {
                    @Override
                    public void locationResult(Location location) {
                        // Coordinates are kept as text for the latitude and longitude fields of
                        // the configuration body.
                        LATITUDE = "" + location.getLatitude();
                        LONGITUDE = "" + location.getLongitude();

                        Geocoder geocoder = new Geocoder(MultiServiceSplashScreen.this, Locale.getDefault());
                        List<Address> addresses = null;
                        try {
                            // Reverse-geocodes the fix to one address and saves its country code.
                            // A geocoder IOException only skips this step, and the configuration
                            // fetch still runs.
                            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            if (addresses != null && addresses.size() > 0) {
                                String countryCode = addresses.get(0).getCountryCode();
                                sessionManager.setCountrCode("" + countryCode);

                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        try {
                            fetchRemoteConfig();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                try {
                    fetchRemoteConfig();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            DrarovelLog.logI(TAG, "Internet Connectivity Status false, Now Showing Internet Dialog");
            if (!is_internet_dialog_is_shown) {
                showInternetDialog();
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!AppUtils.checkGPSisOnOrNot(MultiServiceSplashScreen.this)) {
            showGPSDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!AppUtils.hasPermissions(MultiServiceSplashScreen.this, PERMISSIONS)) {
            DrarovelLog.logI(TAG, "Checking Permission On Splash");
            ActivityCompat.requestPermissions(MultiServiceSplashScreen.this, PERMISSIONS, 1);
        } else {
            startGPSCheck();
        }
    }

    /**
     * Builds the configuration body and posts it under the name APP_CONFIGURATIONS, which
     * onFetchComplete uses to pick its handler. Connectivity is checked again here because this
     * method is also reached from the asynchronous location callback.
     */
    private void fetchRemoteConfig() throws Exception {

        
        if (AppUtils.isNetworkConnected(MultiServiceSplashScreen.this)) {
            DrarovelLog.logI(TAG, "Started fetching Configurations");
            // Device fields: the secure ANDROID_ID, manufacturer, model and SDK level, plus fixed
            // device and package values.
            data.put("unique_no", "" + Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID));
            data.put("c_lat", "latitude");
            data.put("c_long", "longitude");
            data.put("apk_version", "" + appVersionName);
            data.put("language_code", "some language code ");
            data.put("manufacture", "" + Build.MANUFACTURER);
            data.put("model", "" + Build.MODEL);
            data.put("device", "1");
            data.put("operating_system", "" + Build.VERSION.SDK_INT);
            data.put("package_name", "com.sampleapp.user");
            data.put("latitude", "" + LATITUDE);
            data.put("longitude", "" + LONGITUDE);
            // user_id is added only when the session is logged in.
            if (sessionManager.isLoggedIn()) {
                data.put("user_id", (String) sessionManager.getUserDetails().get("user_id"));
            }



            // A session setting picks the push id source: the Firebase token here, or the
            // OneSignal player id below. This branch posts each time it is reached and catches its
            // own errors.
            if(sessionManager.getFirebaseNotification()){
                PLAYER_ID = FirebaseInstanceId.getInstance().getToken();
                Log.e("#####playidfire",PLAYER_ID);

                data.put("player_id", "" +  FirebaseInstanceId.getInstance().getToken());

                try {
                    apiManager._post_with_secreteonly("APP_CONFIGURATIONS",
                            "https://api.example/multi-service-v2/public/api/user/configuration",
                            data, sessionManager);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            else {

                // Only the first call in this branch posts; after that, configRequested turns
                // later calls into no-ops.
                if (configRequested == 0) {
                    // A missing OneSignal user id is sent as an empty player_id.
                    if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId() == null) {
                        data.put("player_id", "");
                    } else
                        data.put("player_id", OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId());

                   configRequested = 1;


                    // Exceptions thrown here pass to the caller, and every caller of
                    // fetchRemoteConfig catches them.
                    apiManager._post_with_secreteonly("APP_CONFIGURATIONS",
                            "https://api.example/multi-service-v2/public/api/user/configuration",
                            data, sessionManager);

                }
            }

        } else {
            showInternetDialog();
        }
    }
    /**
     * Builds a small fixed string map keyed by resource name. English is matched by the locale's
     * text form, and Locale.US is matched by reference to that instance; any other locale gets an
     * empty map.
     */
    public Map<String, CharSequence> getStrings(Locale locale) {
        final Map<String, CharSequence> strings = new HashMap<>();

        if(locale.toString().equals(String.valueOf(Locale.ENGLISH))) {
            strings.put("place_order","Bfhbefrvhbhvb");
            strings.put("payment_methods","Alex????");

        } else if(locale == Locale.US) {

            strings.put("LOGIN_ACTIVITY__loginnnnn","Login Button button");
            strings.put("LOGIN_ACTIVITY__new_here_sign_up","Subtitle US (from restring).");


        }

        return strings;
    }

    /**
     * Final hand-off. A logged-in session opens MultiHomeScreenActivity with the app version as an
     * extra, otherwise IntroActivity opens. A failed home launch is swallowed, and finish runs
     * either way so the splash leaves the back stack.
     */
    private void startCheckingLoginProcedure() {
        if (new SessionManager(this).isLoggedIn()) {
            DrarovelLog.logI(TAG, "Driver is logged in and now launching TrialActivity");
            try {
                startActivity(new Intent(this, MultiHomeScreenActivity.class).putExtra("app_version", appVersionName));

            } catch (Exception e) {

            }
        } else {
            startActivity(new Intent(this, IntroActivity.class));


        }

        finish();
    }
    /**
     * Resolves the session language against the stored configuration. A non-empty stored language
     * is kept; otherwise it becomes the default language when that appears in the language list,
     * else "en". For example, with languages [en, fr], default "fr" and nothing stored, index 1
     * matches and "fr" is set; with default "de", nothing matches and index 1 being last sets
     * "en".
     */
    private void setlanguage() {
        String default_language = sessionManager.getAppConfig().getData().getGeneral_config().getDefault_language();
        for (int i = 0;i < sessionManager.getAppConfig().getData().getLanguages().size();i++) {
            if (sessionManager.getAppConfig().getData().getLanguages().get(i).getLocale().equals(default_language)) {
                sessionManager.setLanguage(sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals("") ? sessionManager.getLanguage() : default_language);
                break;
            }
            // Reached on the last index only when it did not match, because a match breaks out
            // first. An empty language list runs no iteration and leaves the language unchanged.
            if (i == sessionManager.getAppConfig().getData().getLanguages().size()-1) {
                sessionManager.setLanguage(sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals("") ? sessionManager.getLanguage():"en");
            }

        }

    }


    /**
     * Shows a non-cancelable dialog: the user must open location settings or leave. The settings
     * button clears the flag so the dialog can appear again after returning; the cancel button
     * finishes the activity.
     */
    public void showGPSDialog() {
        if (!is_gps_dialog_shown) {
            DrarovelLog.logI(TAG, "Now GPS Status = false, Now Showing Dialog");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.enable_app_location);
            builder.setMessage(R.string.in_order_to_use_app_settings)
                    .setPositiveButton(R.string.open_location_settings, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                            dialog.dismiss();
                            is_gps_dialog_shown = false;
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
            is_gps_dialog_shown = true;
        }
    }

    /**
     * Retry clears the flag and reruns the connectivity stage, which goes on to location and
     * configuration once the network is back. Cancel closes the splash.
     */
    private void showInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MultiServiceSplashScreen.this);
        builder.setMessage(R.string.it_seems_you_are_out_of_internet_connection)
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        is_internet_dialog_is_shown = false;
                        startInternetCheckProcess();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
        is_internet_dialog_is_shown = true;
    }

    /**
     * Offers the store page for this package. A mandatory update gets only the OK button on a
     * non-cancelable dialog, so the login hand-off is never reached. An optional update adds a
     * later button that continues to startCheckingLoginProcedure.
     */
    private void showUpdationDialog(boolean isMandatory, String message) {
        if (!is_version_dialog_is_shown) {
            AlertDialog.Builder builder = new AlertDialog.Builder(MultiServiceSplashScreen.this);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    is_version_dialog_is_shown = false;
                    String packageName = getPackageName();
                    try {
                        // Tries the market scheme first and falls back to the web store page when
                        // no app handles that scheme.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    }
                }
            });
            if (!isMandatory) {
                builder.setNegativeButton(R.string.do_it_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        is_version_dialog_is_shown = false;
                        startCheckingLoginProcedure();
                    }
                });
            }
            builder.show();
            is_version_dialog_is_shown = true;
        }
    }

    /**
     * Handles the code-1 request made in onResume. If the permission was granted the GPS check
     * starts; otherwise the flow stops until the next resume asks again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (AppUtils.hasPermissions(MultiServiceSplashScreen.this, PERMISSIONS)) {
                    startGPSCheck();
                } else {
                    DrarovelLog.logI(TAG, "Some Permissions are missing");
                }
                break;
        }
    }

    /**
     * GPS off shows the blocking dialog; GPS on moves on to the connectivity stage.
     */
    private void startGPSCheck() {
        DrarovelLog.logI(TAG, "Checking GPS status");
        if (!AppUtils.checkGPSisOnOrNot(MultiServiceSplashScreen.this)) {
            showGPSDialog();
        } else {
            DrarovelLog.logI(TAG, "Now GPS Status = true");
            startInternetCheckProcess();
        }
    }

    /**
     * State 0 shows the loading text, and any other state clears it. The state values come from
     * ApiManagerNew.
     */
    @Override
    public void onAPIRunningState(int state, String urlName) {
        if (state == 0) {

            loadingTxt.setText(R.string.loading);
        } else {
            loadingTxt.setText("");
        }
    }

    /**
     * Dispatches on the name given with each request: the configuration post uses
     * APP_CONFIGURATIONS, and the strings post uses its own endpoint as its name.
     */
    @Override
    public void onFetchComplete(Object response, String urlName) {
        switch (urlName) {
            case "https://api.example/multi-service-v2/public/api/user/getString":


                // The strings reply is parsed twice: with Gson here for the latest version number,
                // which is stored in the session, and with org.json below for the string table.
                ModelUpdateString modelUpdateString = SingletonGson.getInstance().fromJson("" + response, ModelUpdateString.class);
                sessionManager.setUpdatedStringVersion(modelUpdateString.getData().getLatest_version());



                JSONObject object = null;
                JSONObject object1 = null;
                try {
                     object1 = new JSONObject(""+response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                     object = new JSONObject(""+object1.get("data"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                try {
                    // data.string holds JSON object text. Jackson turns it into a map from name to
                    // text, and Restring stores that map for the locale named by data.locale.
                    Map<String, CharSequence> map = mapper.readValue(""+object.get("string"), new TypeReference<Map<String, CharSequence>>() {
                    });

                    Restring.putStrings(new Locale(""+object.get("locale")), map);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String localecheck = sessionManager.getDefaultLanguage();

               // With the strings stored, the session language is resolved again against the
               // configuration and made the JVM default locale.
               setlanguage();

                Locale.setDefault(new Locale(""+new SessionManager(this).getLanguage()));



                // Order of checks: an update dialog takes priority over maintenance, and the login
                // hand-off runs only when neither is shown.
                if(modelAppConfiguration.getData().getApp_version().isShow_dialog()){
                    showUpdationDialog(modelAppConfiguration.getData().getApp_version().isMandatory(), modelAppConfiguration.getData().getApp_version().getDialog_message());

                }else {

                    if (modelAppConfiguration.getData().getApp_maintainance().isShow_dialog()) {
                                  showAppmaintainanceDialog();
                              } else {
                                    startCheckingLoginProcedure();
                             }


                }
                break;
            case "APP_CONFIGURATIONS":
                try {
                    // Parsed into the static model first, because the later string handlers read
                    // its sections.
                    modelAppConfiguration = SingletonGson.getInstance().fromJson("" + response, ModelAppConfiguration.class);
                    try {



                        // Failures in language resolution are ignored so that the strings request
                        // still goes out.
                        setlanguage();

                    }catch (Exception e){}
                    // The raw reply text is kept in the session, where setlanguage reads the
                    // languages and the default language.
                    sessionManager.setAppConfig("" + response);

                    HashMap<String, String> map = new HashMap<>();
                    // Strings request body: the stored strings version, the language ("en" when
                    // none is stored), and fixed platform and app values.
                    map.put("version", sessionManager.getUpdateStringVersion());

                    if (sessionManager.getLanguage() != null && !sessionManager.getLanguage().equals("")){
                        map.put("loc","" +  sessionManager.getLanguage());
                    }else {
                        map.put("loc", "en");
                    }


                    map.put("platform", "android");
                    map.put("app", "USER");
                    try {
                        apiManager._post_with_secreteonly("https://api.example/multi-service-v2/public/api/user/getString",
                                "https://api.example/multi-service-v2/public/api/user/getString",
                                map, sessionManager);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception e) {
                    // Any failure while parsing or storing the configuration stops the flow and
                    // shows the message in a Snackbar that stays until dismissed.
                    Snackbar.make(root, "" + e.getMessage(), Snackbar.LENGTH_INDEFINITE).show();
                    DrarovelLog.logE(TAG, "Exception caught while calling API " + e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFetchResultZero(String msg, String url) {

        if(url.equals("https://api.example/multi-service-v2/public/api/user/getString")){
            String localecheck = sessionManager.getDefaultLanguage();

            setlanguage();

            Locale.setDefault(new Locale(""+new SessionManager(this).getLanguage()));



            if(modelAppConfiguration.getData().getApp_version().isShow_dialog()){
                showUpdationDialog(modelAppConfiguration.getData().getApp_version().isMandatory(), modelAppConfiguration.getData().getApp_version().getDialog_message());

            }else {

                if (modelAppConfiguration.getData().getApp_maintainance().isShow_dialog()) {
                    showAppmaintainanceDialog();
                } else {
                    startCheckingLoginProcedure();
                }


            }
        }

        else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(R.string.alert);
            builder.setMessage(R.string.it_seems_no_proper_data_added_from_admin)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Maintenance blocks the app: the dialog's only button closes the splash.
     */
    private void showAppmaintainanceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MultiServiceSplashScreen.this);
        builder.setMessage(R.string.your_app_is_in_maintainance);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        builder.show();
    }


    /**
     * Waits five seconds, ticking each second with no work, then checks OneSignal. If subscribed,
     * it calls fetchRemoteConfig; otherwise it removes the observer and calls fetchPlayerId, which
     * re-adds the observer and restarts this timer. The check therefore repeats every five seconds
     * until a subscription appears.
     */
    private void playerIdTimer() {
        Log.e(TAG, "Timer");
        CountDownTimer cTimer = new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                try {
                    if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getSubscribed()) {
                        Log.e(TAG, "three");
                        fetchRemoteConfig();
                    } else {
                        // Removing the observer here keeps the re-add in fetchPlayerId from
                        // stacking registrations.
                        OneSignal.removeSubscriptionObserver(osSubscriptionObserver);
                        fetchPlayerId();
                    }
                } catch (Exception e) {

                }
            }
        };
        cTimer.start();
    }

    /**
     * Goes on to the configuration fetch once OneSignal reports a subscription. Until then it
     * registers the observer and starts the polling timer.
     */
    private void fetchPlayerId() {
        if (OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getSubscribed()) {
            try {
                Log.e(TAG, "two");
                fetchRemoteConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            OneSignal.addSubscriptionObserver(osSubscriptionObserver);
            playerIdTimer();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
