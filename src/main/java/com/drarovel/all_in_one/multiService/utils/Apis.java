/*
 * Collects the app's network constants in three nested interfaces: EndPoints holds full request
 * URLs, Tags holds short labels, and keys holds plain key strings. Interface fields are implicitly
 * public static final, so each entry is a compile-time constant read as Apis.EndPoints.X and the
 * like, and Apis is never instantiated for them. Most tags share a field name with an endpoint,
 * which lets a URL and a label be matched by name. A few names and values break that pattern, as
 * noted below.
 */
package com.drarovel.all_in_one.multiService.utils;

/**
 * Declares nothing but the three nested interfaces, so it serves only as a namespace for them.
 */
public class Apis {


    /**
     * Every URL except four starts with the same backend host and the multi-service-v2/public/api/
     * path. There is no shared base constant, so pointing the app at another host means editing
     * each string one by one.
     */
    public interface EndPoints {

        /**
         * The same full URL is repeated as the value of Tags.SET_STRING.
         */
        String SET_STRING =  "https://api.backend.example/multi-service-v2/public/api/user/getString";

        String DEMO_LOGIN =  "https://api.backend.example/multi-service-v2/public/api/user/demo-onboard";

        /**
         * Distinct from USER_DETAILS: this one goes to check-user, while USER_DETAILS goes to
         * UserDetail.
         */
        String GET_USER_DETAILS =   "https://api.backend.example/multi-service-v2/public/api/user/check-user";

        String VALIDATION_API =  "https://api.backend.example/multi-service-v2/public/api/user/validate-data";

        String OTP =  "https://api.backend.example/multi-service-v2/public/api/user/otp";

        String REGISTER =  "https://api.backend.example/multi-service-v2/public/api/user/normal-reg";

        /**
         * LOGIN goes to the on-board path. The OTP variant below has its own path under login/otp.
         */
        String LOGIN = "https://api.backend.example/multi-service-v2/public/api/user/on-board";

        String LOGIN_WITH_OTP =  "https://api.backend.example/multi-service-v2/public/api/user/login/otp";

        /**
         * This social pair mirrors REGISTER and LOGIN: social-reg against normal-reg, and
         * social-on-board against on-board.
         */
        String SOCIAL_REGISTER = "https://api.backend.example/multi-service-v2/public/api/user/social-reg";

        String SOCIAL_LOGIN =  "https://api.backend.example/multi-service-v2/public/api/user/social-on-board";

        String USER_DETAILS =  "https://api.backend.example/multi-service-v2/public/api/user/UserDetail";

        String EDIT_PROFILE =  "https://api.backend.example/multi-service-v2/public/api/user/edit-profile";

        String FORGOT_PASSWORD =  "https://api.backend.example/multi-service-v2/public/api/user/forgotpassword";

        String LOGOUT =  "https://api.backend.example/multi-service-v2/public/api/user/logout";

        String APP_CONFIGURATIONS = "https://api.backend.example/multi-service-v2/public/api/user/configuration";

        String MULTISERVICE_API =  "https://api.backend.example/multi-service-v2/public/api/user/segments";

        String VIEW_ADDRESS  =  "https://api.backend.example/multi-service-v2/public/api/user/get-address";

        String DELETE_FAVORITE_LOCATION = "https://api.backend.example/multi-service-v2/public/api/user/delete-favourite-location";

        String VIEW_FAVOURITE_LOCATION =  "https://api.backend.example/multi-service-v2/public/api/user/get-favourite-location";

        /**
         * Its label is Tags.DOCUMENT, not a tag with the same field name.
         */
        String USER_DOCUMENT =  "https://api.backend.example/multi-service-v2/public/api/user/userDocList";

        String UPLOAD_DOCUMENT =  "https://api.backend.example/multi-service-v2/public/api/user/userDocSave";

        String WALLET_BALANCE =  "https://api.backend.example/multi-service-v2/public/api/user/wallet/transaction";

        // Payment Gateway Apis
        String ONLINE_PAYMENT_WALLET =  "https://api.backend.example/multi-service-v2/public/api/user/online/make-payment";

        String ADD_MONEY_IN_WALLET =  "https://api.backend.example/multi-service-v2/public/api/user/wallet/addMoney";

        /**
         * GET_PAYMENT_KEYS, COUNTRY_LIST and ccvenue sit directly under api/, outside the user/
         * segment that the other backend URLs use.
         */
        String GET_PAYMENT_KEYS =  "https://api.backend.example/multi-service-v2/public/api/payment-gateway-list";

        String VIEW_CARDS = "https://api.backend.example/multi-service-v2/public/api/user/cards";

        String DELETE_CARD =  "https://api.backend.example/multi-service-v2/public/api/user/card/delete";

        /**
         * Despite the field name, the path is save-card.
         */
        String SEND_STRIPE_TOKEN =  "https://api.backend.example/multi-service-v2/public/api/user/save-card";

        String MAKE_PAYMENT_WITH_CARD = "https://api.backend.example/multi-service-v2/public/api/user/card/make-payment";

        String REFER_AND_EARN =  "https://api.backend.example/multi-service-v2/public/api/user/refer";

        String COUNTRY_LIST =  "https://api.backend.example/multi-service-v2/public/api/country-list";

        String CHANGE_PASSWORD =  "https://api.backend.example/multi-service-v2/public/api/user/change-password";

        String SEND_AMOUNT =  "https://api.backend.example/multi-service-v2/public/api/user/transfer-money";

        String ACCOUNT_DELETE = "https://api.backend.example/multi-service-v2/public/api/user/account-delete";

        String ADD_EMERGENCY_CONTACT =  "https://api.backend.example/multi-service-v2/public/api/user/sos/create";

        String DELETE_EMERGENCY_CONTACT =  "https://api.backend.example/multi-service-v2/public/api/user/sos/distory";

        String EMERGENCY_CONTACT_LIST =  "https://api.backend.example/multi-service-v2/public/api/user/sos";

        String CMS_PAGES =  "https://api.backend.example/multi-service-v2/public/api/user/cms/pages";

        String PROMOTIONAL_NOTIFICATION =  "https://api.backend.example/multi-service-v2/public/api/user/promotion/notification";

        /**
         * The field name is lowercase here. Its tag is Tags.TERMS_AND_CONDITIONS, whose value is
         * the lowercase string terms_and_conditions.
         */
        String terms_and_conditions = "https://api.backend.example/multi-service-v2/public/api/user/updateTerms";

        /**
         * Its label is Tags.PAYTM_CHECKSUM, whose value is just "Paytm".
         */
        String Paytm_checksum = "https://api.backend.example/multi-service-v2/public/api/user/paytmchecksum";

        String MERCADO_PREFRENCE_ID = "https://api.backend.example/multi-service-v2/public/api/user/creatPrefId";

        String PAGO_SAVECARD = "https://api.backend.example/multi-service-v2/public/api/user/pagoplux/save-card-web-view";

        String PAYRIFF_ADD_MONEY =  "https://api.backend.example/multi-service-v2/public/api/user/payriff/check-payment";

        String illiocash = "https://api.backend.example/multi-service-v2/public/api/user/illicocash/payment";

        /**
         * The confirm path is the payment path above with /confirm added.
         */
        String illiocash_verify = "https://api.backend.example/multi-service-v2/public/api/user/illicocash/payment/confirm";

        /**
         * The initiate and confirmation URLs both end in /user.
         */
        String interswitch = "https://api.backend.example/multi-service-v2/public/api/user/interswitch/payment-initiate/user";

        String interswitchconfirmation =  "https://api.backend.example/multi-service-v2/public/api/user/interswitch/payment-confirmation/user";

        String AMOLE_OTP = "https://api.backend.example/multi-service-v2/public/api/user/amole/otp/generate";

        String FLUTTERWAVE = "https://api.backend.example/multi-service-v2/public/api/user/flutterwavePaymentRequest";

        String WEBXPAY =  "https://api.backend.example/multi-service-v2/public/api/user/webxpay/make-payment/user";

        /**
         * The path is ccavenue-config, and it sits outside user/. The matching tag is the
         * uppercase CCVENUE.
         */
        String ccvenue = "https://api.backend.example/multi-service-v2/public/api/ccavenue-config";

        /**
         * DEBIT_API, CHECK_STATUS, ENQUIRE_API and GET_NETWORKS all share the user/uniwallet/
         * path.
         */
        String DEBIT_API =  "https://api.backend.example/multi-service-v2/public/api/user/uniwallet/debit-request";

        String CHECK_STATUS =  "https://api.backend.example/multi-service-v2/public/api/user/uniwallet/check-request";

        String ENQUIRE_API =  "https://api.backend.example/multi-service-v2/public/api/user/uniwallet/name-enquiry";

        /**
         * Both Senangpay URLs use plain http on the loopback address at port 8000. They therefore
         * reach whatever listens on the device itself, not the backend host the other entries use.
         */
        String Senangpay_payment  =  "http://127.0.0.1:8000/api/senangpay-pay";

        String Senangpay_token    =  "http://127.0.0.1:8000/api/senangpay_token ";

        String PAYMENTSTATUS =  "https://api.backend.example/multi-service-v2/public/api/user/online/payment-status";

        String GET_NETWORKS =  "https://api.backend.example/multi-service-v2/public/api/user/uniwallet/get-networks";

        /**
         * There is no query string here, so the caller must append all request parameters.
         */
        String GOOGLE_PLACE_PICKER = "https://maps.googleapis.com/maps/api/place/autocomplete/json";

        /**
         * The URL ends in placeid=, so a place id is concatenated directly, for example
         * GOOGLE_PLACE_ID_RESPONSE + id.
         */
        String GOOGLE_PLACE_ID_RESPONSE = "https://maps.googleapis.com/maps/api/place/details/json?placeid=";

        /**
         * Despite the name, it goes to the app backend's user/location path, not to a Google
         * service.
         */
        String REVERSE_GEOCODE = "https://api.backend.example/multi-service-v2/public/api/user/location";

        String GUEST_LOGIN =  "https://api.backend.example/multi-service-v2/public/api/user/guest/login";
    }






    /**
     * Most values spell out their own field name. The exceptions are SET_STRING, FACEBOOK, GOOGLE,
     * PAYTM_CHECKSUM and TERMS_AND_CONDITIONS. Any string comparison sees the value, not the field
     * name, so renaming a field is harmless but changing a value changes what matches.
     */
    public interface Tags {


        /**
         * Unlike the other tags, the value is the full URL, identical to EndPoints.SET_STRING.
         */
        String SET_STRING =   "https://api.backend.example/multi-service-v2/public/api/user/getString";

        String DEMO_LOGIN =  "DEMO_LOGIN";

        String VALIDATION_API =  "VALIDATION_API";

        String GET_USER_DETAILS =  "GET_USER_DETAILS";

        String OTP =  "OTP";

        String REGISTER = "REGISTER";

        String LOGIN = "LOGIN";

        String LOGIN_WITH_OTP =  "LOGIN_WITH_OTP";

        String SOCIAL_REGISTER =  "SOCIAL_REGISTER";

        String SOCIAL_LOGIN =  "SOCIAL_LOGIN";

        String USER_DETAILS =  "USER_DETAILS";

        String EDIT_PROFILE = "EDIT_PROFILE";

        String FORGOT_PASSWORD =  "FORGOT_PASSWORD";

        String LOGOUT =  "LOGOUT";

        String APP_CONFIGURATIONS =  "APP_CONFIGURATIONS";

        /**
         * Spelled with an underscore between MULTI and SERVICE, unlike EndPoints.MULTISERVICE_API.
         */
        String MULTI_SERVICE_API =  "MULTI_SERVICE_API";

        String VIEW_ADDRESS = "VIEW_ADDRESS";

        String DELETE_FAVORITE_LOCATION =  "DELETE_FAVORITE_LOCATION";

        String VIEW_FAVOURITE_LOCATION =  "VIEW_FAVOURITE_LOCATION";

        /**
         * Pairs with EndPoints.USER_DOCUMENT.
         */
        String DOCUMENT =  "DOCUMENT";

        String UPLOAD_DOCUMENT = "UPLOAD_DOCUMENT";

        String WALLET_BALANCE =  "WALLET_BALANCE";

        String ONLINE_PAYMENT_WALLET =  "ONLINE_PAYMENT_WALLET";

        String ADD_MONEY_IN_WALLET = "ADD_MONEY_IN_WALLET";

        /**
         * FACEBOOK and GOOGLE have no endpoint. Their values differ in case: "facebook" is all
         * lowercase, while "Google" is capitalised.
         */
        String FACEBOOK = "facebook";

        String GOOGLE = "Google";

        String PAYTM_CHECKSUM =  "Paytm";

        String GET_PAYMENT_KEYS = "GET_PAYMENT_KEYS";

        String VIEW_CARDS = "VIEW_CARDS";

        String DELETE_CARD = "DELETE_CARD";

        String SEND_STRIPE_TOKEN = "SEND_STRIPE_TOKEN";

        String MAKE_PAYMENT_WITH_CARD = "MAKE_PAYMENT_WITH_CARD";

        String REFER_AND_EARN =  "REFER_AND_EARN";

        String COUNTRY_LIST =  "COUNTRY_LIST";

        String CHANGE_PASSWORD = "CHANGE_PASSWORD";

        String SEND_AMOUNT =  "SEND_AMOUNT";

        String ACCOUNT_DELETE =  "ACCOUNT_DELETE";

        String ADD_EMERGENCY_CONTACT =  "ADD_EMERGENCY_CONTACT";

        String DELETE_EMERGENCY_CONTACT =  "DELETE_EMERGENCY_CONTACT";

        String EMERGENCY_CONTACT_LIST =  "EMERGENCY_CONTACT_LIST";

        String CMS_PAGES =  "CMS_PAGES";

        String PROMOTIONAL_NOTIFICATION =  "PROMOTIONAL_NOTIFICATION";

        /**
         * The value is lowercase while the field name is uppercase.
         */
        String TERMS_AND_CONDITIONS =  "terms_and_conditions";

        String MERCADO_PREFRENCE_ID =  "MERCADO_PREFRENCE_ID";

        String PAGO_SAVECARD =  "PAGO_SAVECARD";

        String PAYRIFF_ADD_MONEY =  "PAYRIFF_ADD_MONEY";

        String illiocash =  "illiocash";

        String illiocash_verify =  "illiocash_verify";

        String AMOLE_OTP =  "AMOLE_OTP";

        String CCVENUE =  "CCVENUE";

        String FLUTTERWAVE =  "FLUTTERWAVE";

        String interswitch =  "interswitch";

        String interswitchconfirmation =  "interswitchconfirmation";

        String WEBXPAY =  "WEBXPAY";

        String DEBIT_API =  "DEBIT_API";

        String CHECK_STATUS = "CHECK_STATUS";

        String ENQUIRE_API =  "ENQUIRE_API";

        /**
         * keys.SENANGPAY_TOKEN holds the same string, but the two are separate constants.
         */
        String SENANGPAY_TOKEN = "SENANGPAY_TOKEN";

        String SENANGPAY_PAYMENT =  "SENANGPAY_PAYMENT";

        String PAYMENTSTATUS =  "PAYMENTSTATUS";

        String GET_NETWORKS = "GET_NETWORKS";

        String GOOGLE_PLACE_PICKER =  "GOOGLE_PLACE_PICKER";

        String GOOGLE_PLACE_ID_RESPONSE = "GOOGLE_PLACE_ID_RESPONSE";

        String REVERSE_GEOCODE = "REVERSE_GEOCODE";

        String GUEST_LOGIN =  "GUEST_LOGIN";

        /**
         * It has no counterpart in EndPoints.
         */
        String LOAD_MORE_TRANSACTION =   "LOAD_MORE_TRANSACTION";
    }






    /**
     * The first three values are camelCase and the rest are uppercase. PUBLIC_KEY and SECRET_KEY
     * hold only the names "publicKey" and "secretKey", not key material.
     */
    public interface keys {

        String PUBLIC_KEY= "publicKey";

        String SECRET_KEY= "secretKey";

        String TERMS_CONDITION = "termscondition";

        /**
         * The four SOCIAL_ values are plain names for the social id, name, mail and photo.
         */
        String SOCIAL_ID =  "SOCIAL_ID";

        String SOCIAL_NAME =  "SOCIAL_NAME";

        String SOCIAL_MAIL =  "SOCIAL_MAIL";

        String SOCIAL_PHOTO = "SOCIAL_PHOTO";

        String VERIFIER_MODE = "VERIFIER_MODE";

        String VERIFIER_TYPE =  "VERIFIER_TYPE";

        String PHONE =  "PHONE";

        String ADDRESS_NAME =  "ADDRESS_NAME";

        /**
         * LATITUDE and LONGITUDE are a pair of key names, each equal to its own field name.
         */
        String LATITUDE =  "LATITUDE";

        String LONGITUDE =  "LONGITUDE";

        String DOCUMENT_ID =  "DOCUMENT_ID";

        String EXPIRY_DATE = "EXPIRY_DATE";

        /**
         * Has the same value as Tags.SENANGPAY_TOKEN, so editing one constant leaves the other
         * unchanged.
         */
        String SENANGPAY_TOKEN =  "SENANGPAY_TOKEN";

    }




}
