package com.drarovel.all_in_one.multiService.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drarovel.all_in_one.multiService.model.ModelAppConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The signed-in user's session and the app's settings, kept in SharedPreferences so every instance
 * over the same context sees the same values.
 */
public class SessionManager {

    private static final String PREF_NAME = "multi_service_session";

    private static final String IS_LOGIN = "IsLoggedIn";
    private static final String IS_GUEST = "is_guest";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String APP_CONFIG = "app_config";
    private static final String LANGUAGE = "language";
    private static final String DEFAULT_LANGUAGE = "default_language";
    private static final String STRING_VERSION = "string_version";
    private static final String COUNTRY_CODE = "country_code";
    private static final String COUNTRY_ID = "country_id";
    private static final String COUNTRY_AREAS = "country_areas";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String FIREBASE_NOTIFICATION = "firebase_notification";
    private static final String NOTIFICATION_COUNT = "notification_count";
    private static final String SELECTED_ADDRESS = "selected_address";
    private static final String STORE_NAME = "store_name";
    private static final String STORE_ADDRESS = "store_address";
    private static final String FAV = "fav";
    private static final String MULTIPLE_SEGMENTS = "multiple_segments";
    private static final String CAR_TYPE = "car_type";
    private static final String CAR_TYPE_RENTAL = "car_type_rental";
    private static final String SERVICE_TYPE = "service_type";
    private static final String SERVICE_MAIN_ID = "service_main_id";
    private static final String SERVICE_TYPE_ID = "service_type_id";
    private static final String SERVICE_TYPE_OUT = "service_type_out";
    private static final String SERVICE_TYPE_RENTAL = "service_type_rental";
    private static final String SERVICE_TYPE_RENTAL_PACKAGE = "service_type_rental_package";

    /**
     * The user details, in the order createLoginSession takes them.
     */
    private static final String[] USER_KEYS = {"user_id", "user_first_name", "user_last_name",
            "user_email", "user_password", "user_phone_number", "user_phone_code", "user_image",
            "user_gender", "user_smoker_type", "user_allow_smoker", "logintype", "user_extra",
            "currency"};

    private final Context context;
    private final SharedPreferences pref;
    private final SharedPreferences.Editor editor;

    public SessionManager(Context context) {
        this.context = context;
        this.pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        this.editor = pref.edit();
    }

    public void createLoginSession(String id, String firstName, String lastName, String email,
                                   String password, String phone, String phoneCode, String image,
                                   String gender, String smokerType, String allowOtherSmoker,
                                   String loginType, String extra, String currency) {
        String[] values = {id, firstName, lastName, email, password, phone, phoneCode, image,
                gender, smokerType, allowOtherSmoker, loginType, extra, currency};
        for (int i = 0; i < USER_KEYS.length; i++) {
            editor.putString(USER_KEYS[i], values[i]);
        }
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        for (String key : USER_KEYS) {
            user.put(key, pref.getString(key, null));
        }
        return user;
    }

    public void makUserLoggedIn() {
        editor.putBoolean(IS_LOGIN, true).commit();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(IS_LOGIN, false);
    }

    public void makeguestuser(boolean guest) {
        editor.putBoolean(IS_GUEST, guest).commit();
    }

    public boolean isguestUser() {
        return pref.getBoolean(IS_GUEST, false);
    }

    /**
     * Clears every stored value: the login, the user details, the configuration and the language.
     */
    public void logoutUser() {
        editor.clear().commit();
    }

    public void setAccessToken(String token) {
        editor.putString(ACCESS_TOKEN, token).commit();
    }

    public void cleartAccessToken(String token) {
        setAccessToken(token);
    }

    /**
     * The value of the Authorization header, as the server handed it at login.
     */
    public String getAccessToken() {
        return pref.getString(ACCESS_TOKEN, "");
    }

    /**
     * The headers a signed-in request carries.
     */
    public HashMap<String, String> getHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Authorization", getAccessToken());
        return header;
    }

    /**
     * The configuration answer of the server, kept as its JSON text.
     */
    public void setAppConfig(String json) {
        editor.putString(APP_CONFIG, json).commit();
    }

    public ModelAppConfiguration getAppConfig() {
        return SingletonGson.getInstance().fromJson(pref.getString(APP_CONFIG, null), ModelAppConfiguration.class);
    }

    public void setLanguage(String language) {
        editor.putString(LANGUAGE, language).commit();
    }

    public String getLanguage() {
        return pref.getString(LANGUAGE, null);
    }

    public void setDefaultLanguage(String language) {
        editor.putString(DEFAULT_LANGUAGE, language).commit();
    }

    public String getDefaultLanguage() {
        return pref.getString(DEFAULT_LANGUAGE, null);
    }

    public void setUpdatedStringVersion(String version) {
        editor.putString(STRING_VERSION, version).commit();
    }

    public String getUpdateStringVersion() {
        return pref.getString(STRING_VERSION, "");
    }

    public void setCountrCode(String countryCode) {
        editor.putString(COUNTRY_CODE, countryCode).commit();
    }

    public String getCountryCode() {
        return pref.getString(COUNTRY_CODE, "");
    }

    public void setcountryid(int countryId) {
        editor.putInt(COUNTRY_ID, countryId).commit();
    }

    public void setDetails(ArrayList<String> countryAreas) {
        editor.putString(COUNTRY_AREAS, SingletonGson.getInstance().toJson(countryAreas)).commit();
    }

    public void setLocation(String latitude, String longitude) {
        editor.putString(LATITUDE, latitude).putString(LONGITUDE, longitude).commit();
    }

    public void setFirebaseNotification(boolean fireBase) {
        editor.putBoolean(FIREBASE_NOTIFICATION, fireBase).commit();
    }

    public boolean getFirebaseNotification() {
        return pref.getBoolean(FIREBASE_NOTIFICATION, false);
    }

    public void setNotificationCount(int count) {
        editor.putInt(NOTIFICATION_COUNT, count).commit();
    }

    public int getNotificationCount() {
        return pref.getInt(NOTIFICATION_COUNT, 0);
    }

    public void setSelectedAddress(String address) {
        editor.putString(SELECTED_ADDRESS, address).commit();
    }

    public String getSelectedAddress() {
        return pref.getString(SELECTED_ADDRESS, "");
    }

    public void setStoreName(String name) {
        editor.putString(STORE_NAME, name).commit();
    }

    public String getStoreName() {
        return pref.getString(STORE_NAME, "");
    }

    public void setStoreAddress(String address) {
        editor.putString(STORE_ADDRESS, address).commit();
    }

    public String getStoreAddress() {
        return pref.getString(STORE_ADDRESS, "");
    }

    public String getFav() {
        return pref.getString(FAV, "");
    }

    public void setMultiPleSegments(boolean multiple) {
        editor.putBoolean(MULTIPLE_SEGMENTS, multiple).commit();
    }

    public void setCarType(int position) {
        editor.putInt(CAR_TYPE, position).commit();
    }

    public Integer getCartYpe() {
        return pref.getInt(CAR_TYPE, 0);
    }

    public void setCarTypeRental(int position) {
        editor.putInt(CAR_TYPE_RENTAL, position).commit();
    }

    public void setServiceType(int position) {
        editor.putInt(SERVICE_TYPE, position).commit();
    }

    public int getServiceType() {
        return pref.getInt(SERVICE_TYPE, 0);
    }

    public void setServiceMainId(int id) {
        editor.putInt(SERVICE_MAIN_ID, id).commit();
    }

    public void setServiceTypeId(int id) {
        editor.putInt(SERVICE_TYPE_ID, id).commit();
    }

    public int getServiceTypeId() {
        return pref.getInt(SERVICE_TYPE_ID, 0);
    }

    public void setServiceTypeForOUt(int position) {
        editor.putInt(SERVICE_TYPE_OUT, position).commit();
    }

    public int getServiceTypeOUT() {
        return pref.getInt(SERVICE_TYPE_OUT, 0);
    }

    public void setServiceTypeForRental(int position) {
        editor.putInt(SERVICE_TYPE_RENTAL, position).commit();
    }

    public int getServiceTypeRental() {
        return pref.getInt(SERVICE_TYPE_RENTAL, 0);
    }

    public void setServiceTypeForRentalPackage(int position) {
        editor.putInt(SERVICE_TYPE_RENTAL_PACKAGE, position).commit();
    }

    public int getServiceTypeRentalPackage() {
        return pref.getInt(SERVICE_TYPE_RENTAL_PACKAGE, 0);
    }
}
