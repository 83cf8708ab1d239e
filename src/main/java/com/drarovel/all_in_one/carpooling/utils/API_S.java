/*
 * Collects the backend's request URLs as string constants in the nested Endpoints interface, and a
 * parallel set of string keys in the nested Tags interface. Each Endpoints constant has a Tags
 * constant of the same name whose value is that name spelled out, so LOGIN pairs with the key
 * "LOGIN"; Tags adds one key with no URL counterpart. Every URL is a full literal that repeats the
 * same scheme, host and base path, so moving to another server means editing each constant rather
 * than one shared prefix. Both interfaces hold only compile-time constants, which javac inlines
 * into any class that reads them, so such classes keep old values until they are recompiled.
 */
package com.drarovel.all_in_one.carpooling.utils;

/**
 * Serves only as a namespace for the two nested interfaces; it declares no members of its own.
 */
public class API_S {

    /**
     * Fields in an interface are implicitly public, static and final, so the modifiers written on
     * each line change nothing; each entry is only a URL, and nothing here records the HTTP method
     * or body a call needs.
     */
    public interface Endpoints {

        /**
         * LOGIN and VERIFY_OTP sit on different paths: the first ends in user/otp, while the
         * second lives under the on-board branch that ON_BOARD also uses.
         */
        final static public String LOGIN = "https://backend.example/multi-service-v2/public/api/user/otp";
        final static public String VERIFY_OTP = "https://backend.example/multi-service-v2/public/api/user/on-board/otp-validate";
        final static public String SIGN_UP = "https://backend.example/multi-service-v2/public/api/user/signup";
        /**
         * Every vehicle URL sits directly under user/, not under the carpooling branch that most
         * ride URLs use.
         */
        final static public String VEHICLE_MODEL = "https://backend.example/multi-service-v2/public/api/user/vehicle-model";
        final static public String VEHICLE_CONFIGURATION = "https://backend.example/multi-service-v2/public/api/user/vehicle-configuration";
        final static public String ADD_VEHICLE = "https://backend.example/multi-service-v2/public/api/user/add-vehicle";
        final static public String GET_VEHICLE_LIST = "https://backend.example/multi-service-v2/public/api/user/get-vehicle-list";
        final static public String VEHICLE_DEFAULT = "https://backend.example/multi-service-v2/public/api/user/vehicle-default";
        final static public String VEHICLE_DELETE = "https://backend.example/multi-service-v2/public/api/user/vehicle-delete";
        /**
         * DOCUMENT_LIST and USER_DOC hold the identical URL, as do ADD_DOCUMENT and UPLOAD_DOC
         * below; editing one of a pair leaves the other pointing at the old address.
         */
        final static public String DOCUMENT_LIST = "https://backend.example/multi-service-v2/public/api/user/get-document-list";
        final static public String USER_DOC = "https://backend.example/multi-service-v2/public/api/user/get-document-list";
        final static public String ADD_DOCUMENT = "https://backend.example/multi-service-v2/public/api/user/add-document";
        final static public String UPLOAD_DOC = "https://backend.example/multi-service-v2/public/api/user/add-document";
        /**
         * The path segment is singular configuration although the constant name is plural; go by
         * the string.
         */
        final static public String APP_CONFIGURATIONS = "https://backend.example/multi-service-v2/public/api/user/configuration";
        /**
         * PROFILE_DETAILS lives under the carpooling branch and ends in view-user-details, while
         * EDIT_PROFILE lives directly under user/, so the two share no prefix beyond user/.
         */
        final static public String PROFILE_DETAILS = "https://backend.example/multi-service-v2/public/api/user/carpooling/view-user-details";
        final static public String EDIT_PROFILE = "https://backend.example/multi-service-v2/public/api/user/edit-profile";
        final static public String GET_COUNTRY_AREA = "https://backend.example/multi-service-v2/public/api/user/areas";
        /**
         * The four past-ride URLs form two list-and-detail pairs; the offered pair uses
         * past-offer-ride paths, so the path says offer where the constant says OFFERED.
         */
        final static public String PAST_TAKEN_RIDE_DETAILS = "https://backend.example/multi-service-v2/public/api/user/carpooling/past-taken-ride-details";
        final static public String PAST_TAKEN_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/past-taken-rides";
        final static public String PAST_OFFERED_RIDE_DETAILS = "https://backend.example/multi-service-v2/public/api/user/carpooling/past-offer-ride-details";
        final static public String PAST_OFFERED_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/past-offer-rides";
        /**
         * TAKEN_RIDE_DETAILS and RIDE_DETAILS use a plural rides before -details, unlike the
         * singular past-*-ride-details paths above, so keep each spelling exactly as written.
         */
        final static public String TAKEN_RIDE_DETAILS = "https://backend.example/multi-service-v2/public/api/user/carpooling/taken-rides-details";
        final static public String TAKEN_RIDE_LIST = "https://backend.example/multi-service-v2/public/api/user/carpooling/taken-rides";
        /**
         * RIDE_DETAILS, CANCEL_OFFER_RIDE, OFFERED_RIDE_LIST and DRIVER_RATING all target
         * offer-ride paths despite their mixed names; DRIVER_RATING ends in offer-ride-rating.
         */
        final static public String RIDE_DETAILS = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-rides-details";
        final static public String CANCEL_OFFER_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-ride-cancel";
        final static public String OFFERED_RIDE_LIST = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-rides";
        final static public String DRIVER_RATING = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-ride-rating";
        final static public String CANCEL_TAKEN_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/taken-ride-cancel";
        /**
         * REQUEST is a generic name for the carpooling taken-ride-request path.
         */
        final static public String REQUEST = "https://backend.example/multi-service-v2/public/api/user/carpooling/taken-ride-request";
        final static public String END_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/end-user-ride";
        /**
         * RIDE_OTP points at offer-ride-pickup and START_RIDE at start-offer-ride; the names do
         * not mirror the path segments, so look up the string rather than trusting the name.
         */
        final static public String RIDE_OTP = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-ride-pickup";
        final static public String START_RIDE = "https://backend.example/multi-service-v2/public/api/user/carpooling/start-offer-ride";
        /**
         * RIDERS_PICK_DROP and RIDE_END_USER further down hold the same offer-drop-user URL.
         */
        final static public String RIDERS_PICK_DROP = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-drop-user";

        /**
         * RATING_USER targets offer-ride-drop, not a rating path; DRIVER_RATING is the one ending
         * in -rating.
         */
        final static public String RATING_USER = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-ride-drop";

        /**
         * Address URLs use get-, add-, edit- and delete- prefixes directly under user/;
         * SAVE_ADDRESS is the add-address one.
         */
        final static public String ADDRESS_LIST = "https://backend.example/multi-service-v2/public/api/user/get-address";
        final static public String DELETE_ADDRESS = "https://backend.example/multi-service-v2/public/api/user/delete-address";
        final static public String EDIT_ADDRESS = "https://backend.example/multi-service-v2/public/api/user/edit-address";
        final static public String SAVE_ADDRESS = "https://backend.example/multi-service-v2/public/api/user/add-address";
        /**
         * OPERATOR_LIST, INTOUCH_PAYOUT and INTOUCH_PAYMENT live under an intouch branch outside
         * user/; INTOUCH_PAYMENT is the bare branch path that the other two extend.
         */
        final static public String OPERATOR_LIST = "https://backend.example/multi-service-v2/public/api/intouch/operator-list";
        final static public String INTOUCH_PAYOUT = "https://backend.example/multi-service-v2/public/api/intouch/withdrawal";
        final static public String INTOUCH_PAYMENT = "https://backend.example/multi-service-v2/public/api/intouch";
        /**
         * PAYOUT_HISTORY and PAYOUT share the user/cashout/ prefix, while GET_CASHOUT_METHOD uses
         * a hyphenated get-cashout-method path directly under user/.
         */
        final static public String PAYOUT_HISTORY = "https://backend.example/multi-service-v2/public/api/user/cashout/history";
        final static public String PAYOUT = "https://backend.example/multi-service-v2/public/api/user/cashout/request";
        final static public String UPDATE_BANK_DETAILS = "https://backend.example/multi-service-v2/public/api/user/bank-details/update";
        final static public String GET_CASHOUT_METHOD = "https://backend.example/multi-service-v2/public/api/user/get-cashout-method";
        /**
         * WALLET and ADD_MONEY_IN_WALLET share user/wallet/, and the latter's last segment is
         * camel-case addMoney, unlike the hyphenated style of most paths; keep its casing as
         * written.
         */
        final static public String WALLET = "https://backend.example/multi-service-v2/public/api/user/wallet/transaction";
        final static public String ADD_MONEY_IN_WALLET = "https://backend.example/multi-service-v2/public/api/user/wallet/addMoney";
        /**
         * VIEW_CARDS uses plural cards, while DELETE_CARD and MAKE_PAYMENT_WITH_CARD further down
         * use the singular card/ prefix.
         */
        final static public String VIEW_CARDS = "https://backend.example/multi-service-v2/public/api/user/cards";
        final static public String DELETE_CARD = "https://backend.example/multi-service-v2/public/api/user/card/delete";
        /**
         * MONETBIL_PAYMENT is the bare monetbil branch path outside user/, and MONETBIL_PAYOUT
         * appends withdrawal to it, the same shape as the intouch pair.
         */
        final static public String MONETBIL_PAYMENT = "https://backend.example/multi-service-v2/public/api/monetbil";
        final static public String MONETBIL_PAYOUT = "https://backend.example/multi-service-v2/public/api/monetbil/withdrawal";

        /**
         * ONGOING_RIDE_CANCEL targets offer-ride-taken-cancel, a path distinct from both
         * CANCEL_OFFER_RIDE (offer-ride-cancel) and CANCEL_TAKEN_RIDE (taken-ride-cancel).
         */
        final static public String ONGOING_RIDE_CANCEL = "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-ride-taken-cancel";

        /**
         * SEND_STRIPE_TOKEN points at user/save-card, a path that does not mention a token.
         */
        final static public String SEND_STRIPE_TOKEN = "https://backend.example/multi-service-v2/public/api/user/save-card";
        /**
         * SET_STRING points at the camel-case user/getString path, which reads get rather than
         * set; go by the path string.
         */
        final static public String SET_STRING = "https://backend.example/multi-service-v2/public/api/user/getString";
        /**
         * PAYPAL_URL, like the intouch and monetbil constants, sits directly under api/ rather
         * than api/user/.
         */
        final static public String PAYPAL_URL = "https://backend.example/multi-service-v2/public/api/paypal";
        /**
         * MAIN_SCREEN and the four RIDE_STEP_* constants are under carpooling, and the step URLs
         * differ only in their last segment under ride-offer/.
         */
        final static public String MAIN_SCREEN = "https://backend.example/multi-service-v2/public/api/user/carpooling/main-screen";
        final static public String RIDE_STEP_ONE = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride-offer/step-one";
        final static public String RIDE_STEP_TWO = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride-offer/step-two";
        final static public String RIDE_STEP_THREE = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride-offer/step-three";
        final static public String RIDE_STEP_FOUR = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride-offer/step-four";
        /**
         * CUSTOMER_SUPPORT is under carpooling, while REFERRAL_CODE, PAYMENT_METHODS,
         * GET_PAYMENT_METHOD and CANCEL_REASONS sit directly under user/.
         */
        final static public String CUSTOMER_SUPPORT = "https://backend.example/multi-service-v2/public/api/user/carpooling/customer-support";
        final static public String REFERRAL_CODE = "https://backend.example/multi-service-v2/public/api/user/refer";
        final static public String PAYMENT_METHODS = "https://backend.example/multi-service-v2/public/api/user/payment-methods";
        final static public String GET_PAYMENT_METHOD = "https://backend.example/multi-service-v2/public/api/user/get-payment-method";
        final static public String CANCEL_REASONS = "https://backend.example/multi-service-v2/public/api/user/cancel-reasons";
        /**
         * CONFIRM, RIDE_SEARCH and CHECKOUT share the carpooling/ride/ prefix.
         */
        final static public String CONFIRM = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride/confirm";
        final static public String MAKE_PAYMENT_WITH_CARD= "https://backend.example/multi-service-v2/public/api/user/card/make-payment";
        final static public String RIDE_END_USER= "https://backend.example/multi-service-v2/public/api/user/carpooling/offer-drop-user";
        final static public String CMS_PAGES = "https://backend.example/multi-service-v2/public/api/user/cms/pages";
        /**
         * RECEIPT_USER and RECEIPT_DRIVER differ only in user-receipt versus driver-receipt under
         * carpooling.
         */
        final static public String RECEIPT_USER= "https://backend.example/multi-service-v2/public/api/user/carpooling/user-receipt";
        final static public String RECEIPT_DRIVER= "https://backend.example/multi-service-v2/public/api/user/carpooling/driver-receipt";
        /**
         * USER_DETAILS uses a capitalised UserDetail segment and is a separate URL from
         * PROFILE_DETAILS, which reads view-user-details under carpooling.
         */
        final static public String USER_DETAILS= "https://backend.example/multi-service-v2/public/api/user/UserDetail";
        /**
         * ON_BOARD is the parent path of VERIFY_OTP's on-board/otp-validate.
         */
        final static public String ON_BOARD= "https://backend.example/multi-service-v2/public/api/user/on-board";
        final static public String RIDE_SEARCH= "https://backend.example/multi-service-v2/public/api/user/carpooling/ride/search";
        final static public String CHECKOUT = "https://backend.example/multi-service-v2/public/api/user/carpooling/ride/checkout";

    }


    /**
     * Each value is the constant's own name, so a tag string matches an Endpoints constant name by
     * text; these values carry no path, and changing one moves no request.
     */
    public interface Tags {

        /**
         * Tag order loosely follows Endpoints but is not identical, for instance GET_VEHICLE_LIST
         * comes before VEHICLE_MODEL here; order has no effect on interface constants.
         */
        public static final String LOGIN = "LOGIN";
        public static final String VERIFY_OTP = "VERIFY_OTP";
        public static final String SIGN_UP = "SIGN_UP";
        public static final String GET_VEHICLE_LIST = "GET_VEHICLE_LIST";
        public static final String VEHICLE_MODEL = "VEHICLE_MODEL";
        public static final String VEHICLE_CONFIGURATION = "VEHICLE_CONFIGURATION";
        public static final String VEHICLE_DEFAULT = "VEHICLE_DEFAULT";
        public static final String VEHICLE_DELETE = "VEHICLE_DELETE";
        public static final String ADD_VEHICLE = "ADD_VEHICLE";
        /**
         * USER_DOC and UPLOAD_DOC are distinct tags even though their URLs equal those of
         * DOCUMENT_LIST and ADD_DOCUMENT, so one URL appears under two different tag strings.
         */
        public static final String USER_DOC = "USER_DOC";
        public static final String UPLOAD_DOC = "UPLOAD_DOC";
        public static final String DOCUMENT_LIST = "DOCUMENT_LIST";
        public static final String ADD_DOCUMENT = "ADD_DOCUMENT";
        public static final String APP_CONFIGURATIONS = "APP_CONFIGURATIONS";
        public static final String PROFILE_DETAILS = "PROFILE_DETAILS";
        public static final String EDIT_PROFILE = "EDIT_PROFILE";
        public static final String GET_COUNTRY_AREA = "GET_COUNTRY_AREA";
        public static final String PAST_TAKEN_RIDE_DETAILS = "PAST_TAKEN_RIDE_DETAILS";
        public static final String PAST_TAKEN_RIDE = "PAST_TAKEN_RIDE";
        public static final String PAST_OFFERED_RIDE_DETAILS = "PAST_OFFERED_RIDE_DETAILS";
        public static final String PAST_OFFERED_RIDE = "PAST_OFFERED_RIDE";
        public static final String TAKEN_RIDE_DETAILS = "TAKEN_RIDE_DETAILS";
        public static final String TAKEN_RIDE_LIST = "TAKEN_RIDE_LIST";
        public static final String RIDE_DETAILS = "RIDE_DETAILS";
        public static final String CANCEL_OFFER_RIDE = "CANCEL_OFFER_RIDE";
        public static final String OFFERED_RIDE_LIST = "OFFERED_RIDE_LIST";
        public static final String DRIVER_RATING = "DRIVER_RATING";
        public static final String CANCEL_TAKEN_RIDE = "CANCEL_TAKEN_RIDE";
        public static final String REQUEST = "REQUEST";
        public static final String END_RIDE = "END_RIDE";
        public static final String RIDE_OTP = "RIDE_OTP";
        public static final String START_RIDE = "START_RIDE";
        public static final String RIDERS_PICK_DROP = "RIDERS_PICK_DROP";

        public static final String RATING_USER = "RATING_USER";

        public static final String ADDRESS_LIST = "ADDRESS_LIST";
        public static final String DELETE_ADDRESS = "DELETE_ADDRESS";
        public static final String EDIT_ADDRESS = "EDIT_ADDRESS";
        public static final String SAVE_ADDRESS = "SAVE_ADDRESS";
        public static final String PAYOUT_HISTORY = "PAYOUT_HISTORY";
        public static final String PAYOUT = "PAYOUT";
        public static final String WALLET = "WALLET";
        public static final String ADD_MONEY_IN_WALLET = "ADD_MONEY_IN_WALLET";
        public static final String UPDATE_BANK_DETAILS = "UPDATE_BANK_DETAILS";
        public static final String GET_CASHOUT_METHOD = "GET_CASHOUT_METHOD";
        public static final String VIEW_CARDS = "VIEW_CARDS";
        public static final String DELETE_CARD = "DELETE_CARD";
        public static final String OPERATOR_LIST= "OPERATOR_LIST";
        public static final String INTOUCH_PAYOUT= "INTOUCH_PAYOUT";
        public static final String INTOUCH_PAYMENT= "INTOUCH_PAYMENT";
        public static final String MONETBIL_PAYMENT= "MONETBIL_PAYMENT";
        public static final String MONETBIL_PAYOUT= "MONETBIL_PAYOUT";

        public static final String ONGOING_RIDE_CANCEL = "ONGOING_RIDE_CANCEL";

        public static final String SEND_STRIPE_TOKEN ="SEND_STRIPE_TOKEN" ;
        public static final String SET_STRING ="SET_STRING" ;
        public static final String PAYPAL_URL ="PAYPAL_URL" ;
        public static final String MAIN_SCREEN ="MAIN_SCREEN" ;
        public static final String RIDE_STEP_ONE ="RIDE_STEP_ONE" ;
        public static final String RIDE_STEP_TWO ="RIDE_STEP_TWO" ;
        public static final String RIDE_STEP_THREE ="RIDE_STEP_THREE" ;
        public static final String RIDE_STEP_FOUR ="RIDE_STEP_FOUR" ;

        public static final String REFERRAL_CODE ="REFERRAL_CODE" ;
        public static final String PAYMENT_METHODS ="PAYMENT_METHODS" ;
        public static final String GET_PAYMENT_METHOD ="GET_PAYMENT_METHOD" ;
        public static final String CUSTOMER_SUPPORT ="CUSTOMER_SUPPORT" ;

        public static final String CANCEL_REASONS ="CANCEL_REASONS" ;
        public static final String CONFIRM ="CONFIRM" ;
        public static final String MAKE_PAYMENT_WITH_CARD ="MAKE_PAYMENT_WITH_CARD" ;
        public static final String CHECKOUT ="CHECKOUT" ;
        public static final String RIDE_END_USER ="RIDE_END_USER" ;
        public static final String CMS_PAGES ="CMS_PAGES" ;
        public static final String RECEIPT_DRIVER ="RECEIPT_DRIVER" ;
        public static final String RECEIPT_USER ="RECEIPT_USER" ;
        public static final String USER_DETAILS ="USER_DETAILS" ;
        public static final String ON_BOARD ="ON_BOARD" ;
        public static final String RIDE_SEARCH ="RIDE_SEARCH" ;
        /**
         * GOOGLE_PLACE_PICKER is the only tag with no Endpoints constant of the same name.
         */
        public static final String GOOGLE_PLACE_PICKER = "GOOGLE_PLACE_PICKER";

    }
}
