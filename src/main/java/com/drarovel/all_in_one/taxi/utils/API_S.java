/*
 * Holds the string constants the app uses to reach its server. Endpoints maps each backend
 * operation to a full HTTPS URL, and its nested DELIVERY group covers the delivery flow. Tags
 * gives plain string labels, many of which share a name with an endpoint. The class has no state
 * and no methods: every member is an interface constant, so each one is implicitly public, static
 * and final and fixed at compile time. Apart from the Google Maps addresses, each URL repeats the
 * same backend base path, so moving the server means editing every literal.
 */
package com.drarovel.all_in_one.taxi.utils;

/**
 * API_S is never instantiated in the shown code; it only serves as a namespace for the two
 * interfaces.
 */
public class API_S {

    /**
     * Interface fields need no modifiers. As compile-time String constants, their values are
     * inlined into any class that references them, so changing one requires recompiling those
     * classes.
     */
    public interface Endpoints{
        /**
         * Every value is a complete absolute URL with scheme and host, not a path relative to a
         * shared base.
         */
        String MPESA_ADD_MONEY = "https://backend.example/multi-service-v2/public/api/user/mpessaAddmoney";
        String ADD_CHILD = "https://backend.example/multi-service-v2/public/api/user/AddFamilyMember";
        String CHILD_DETAIL = "https://backend.example/multi-service-v2/public/api/user/ListFamilyMember";
        String DELETE_CHILD = "https://backend.example/multi-service-v2/public/api/user/DeleteFamilyMember";
        String ADD_FAVOURITE_DRIVER = "https://backend.example/multi-service-v2/public/api/user/favourite-driver";
        /**
         * Holds the same address as FAV_DRIVER below, so the two constants resolve to the same
         * URL.
         */
        String VIEW_FAVOURITE_DRIVER = "https://backend.example/multi-service-v2/public/api/user/favourite/drivers";
        String DELETE_FAVOURITE_DRIVER = "https://backend.example/multi-service-v2/public/api/user/favourite/delete";
        String ADD_FAVOURITE_LOCATION =
                "https://backend.example/multi-service-v2/public/api/user/add-favourite-location";
        String ONLINE_PAYMENT_WALLET =
                "https://backend.example/multi-service-v2/public/api/user/online/make-payment";
        String FAV_DRIVER = "https://backend.example/multi-service-v2/public/api/user/favourite/drivers";
        String DRIVERS = "https://backend.example/multi-service-v2/public/api/user/driver";
        String POLYLINE_API =
                "https://backend.example/multi-service-v2/public/api/user/direction-data";
        String SOS_REQUEST =
                "https://backend.example/multi-service-v2/public/api/user/sos/request";
        String CHECK_RADIUS =
                "https://backend.example/multi-service-v2/public/api/user/increaseRideRequestArea";
        String AUTO_CANCEL =
                "https://backend.example/multi-service-v2/public/api/user/booking/autocancel";
        String CANCEL_RIDE =
                "https://backend.example/multi-service-v2/public/api/user/booking/cancel";
        String ACTIVE_RIDE =
                "https://backend.example/multi-service-v2/public/api/user/booking/active";
        String REDEEM_REWARDS =
                "https://backend.example/multi-service-v2/public/api/user/redeem-reward-points";
        String APPLY_COUPON =
                "https://backend.example/multi-service-v2/public/api/user/checkout/apply-promo";
        String REMOVE_APPLY_CODE =
                "https://backend.example/multi-service-v2/public/api/user/checkout/remove-promo";
        String RECEIPT =
                "https://backend.example/multi-service-v2/public/api/user/receipt";
        /**
         * Unlike most entries, this path has no user segment and sits directly under the api
         * prefix; PAYMENT_KEYS and GOOGLE_MATRIX are built the same way.
         */
        String CHECK_STATUS =
                "https://backend.example/multi-service-v2/public/api/check-booking-status";
        String TIP_AMOUNT =
                "https://backend.example/multi-service-v2/public/api/user/add-tip";
        String RATE_DRIVER =
                "https://backend.example/multi-service-v2/public/api/user/rate-to-driver";
        String SEND_INVOVE =
                "https://backend.example/multi-service-v2/public/api/user/booking/invoice";
        String ADD_PARAM_FUNC =
                "https://backend.example/multi-service-v2/public/api/user/CheckSeats";
        String Payment_change =
                "https://backend.example/multi-service-v2/public/api/user/changePaymentOption";
        String SELECT_PAYMENT =
                "https://backend.example/multi-service-v2/public/api/user/payment";
        String PAYMENT_KEYS =
                "https://backend.example/multi-service-v2/public/api/payment-gateway-list";
        String VIEW_PAYMENT_OPTIONS_API =
                "https://backend.example/multi-service-v2/public/api/user/payment-option";
        String SEND_STRIPE_TOKEN =
                "https://backend.example/multi-service-v2/public/api/user/save-card";
        String VIEW_CARDS =
                "https://backend.example/multi-service-v2/public/api/user/cards";
        String DELETE_CARD =
                "https://backend.example/multi-service-v2/public/api/user/card/delete";
        
        String TRANSFER_AMOUNT =
                "https://backend.example/multi-service-v2/public/api/user/YoPaymentRequest";
        String PAYRIFF =
                "https://backend.example/multi-service-v2/public/api/user/payriff/create-order";
        String PAYPAL_WEBVIEW =
                "https://backend.example/multi-service-v2/public/api/user/paypal";
        String MAKE_PAYMENT =
                "https://backend.example/multi-service-v2/public/api/user/booking/make-payment";
        String MAKE_PAYMENT_WITH_CARD =
                "https://backend.example/multi-service-v2/public/api/user/card/make-payment";
        String DPO_CREATE_URL =
                "https://backend.example/multi-service-v2/public/api/user/createTransDPO";
        String DPO_VERIFICATION =
                "https://backend.example/multi-service-v2/public/api/user/verifymobileMoneyDPO";
        String CUSTOMER_SUPPORT =
                "https://backend.example/multi-service-v2/public/api/user/customer_support";
        String SAVECARD_TELR =
                "https://backend.example/multi-service-v2/public/api/user/telr-save-card";
        String GET_BANKLIST =
                "https://backend.example/multi-service-v2/public/api/user/get-bank-list";

        String  CHECK_DROP_AREA_API = "https://backend.example/multi-service-v2/public/api/user/check-droplocation/area";
        String  SAVE_ADDRESS= "https://backend.example/multi-service-v2/public/api/user/add-address";
        String  AREA = "https://backend.example/multi-service-v2/public/api/user/areas";
        // Segment Api's End Points
        String  CHECK_OUT = "https://backend.example/multi-service-v2/public/api/user/checkout";
        /**
         * SET_PAYMENT_OPTIONS_API is a checkout-payment path, separate from SELECT_PAYMENT and
         * Payment_change above.
         */
        String  SET_PAYMENT_OPTIONS_API = "https://backend.example/multi-service-v2/public/api/user/checkout-payment";
        String  RATE_CARD = "https://backend.example/multi-service-v2/public/api/user/pricecard";
        /**
         * Holds the same cars URL as VIEW_CARS_AND_SERVICES three lines below; Tags keeps a
         * separate label for each.
         */
        String  VIEW_CARS_AND_SERVICES_ESTIMATE = "https://backend.example/multi-service-v2/public/api/user/cars";
        String RATE_CARD_DELIVERY = "https://backend.example/multi-service-v2/public/api/user/pricecard-delivery";
        String  DEMO_LOGIN = "https://backend.example/multi-service-v2/public/api/user/demo-onboard";
        String  VIEW_CARS_AND_SERVICES = "https://backend.example/multi-service-v2/public/api/user/cars";
        String  CANCEL_REASION = "https://backend.example/multi-service-v2/public/api/user/cancel-reasons";
        /**
         * This is not on the backend host: it is the public Google Places autocomplete JSON
         * endpoint, and its Tags label is GOOGLE_PLACE_PICKER rather than a matching name.
         */
        String  GOOGLE_PLACE_MainAPICKER = "https://maps.googleapis.com/maps/api/place/autocomplete/json";
        String     FAV_STORE = "https://backend.example/multi-service-v2/public/api/user/favourite-business-segment";
        String    GET_STORE_VIEW = "https://backend.example/multi-service-v2/public/api/user/get-favourite-business-segment";
        String    VIEW_CHAT= "https://backend.example/multi-service-v2/public/api/user/chat";
        String    SEND_CHAT_MESSAGE= "https://backend.example/multi-service-v2/public/api/user/chat/send_message";
        String    VIEW_CHAT_STORE= "https://backend.example/multi-service-v2/public/api/user/chat/store_and_user";
        String    SEND_MESSAGE_TO_STORE= "https://backend.example/multi-service-v2/public/api/user/chat/send_message_to_store";
        String    TRACK_RIDE= "https://backend.example/multi-service-v2/public/api/user/booking/tracking";
        /**
         * Despite its name, this goes to the backend's map-load path and not to a Google host.
         */
        String    GOOGLE_MATRIX = "https://backend.example/multi-service-v2/public/api/map-load";
        /**
         * The value ends in a question mark, so the first query parameter can be appended directly
         * with no separator of its own.
         */
        String   GOOGLE_STATIC_MAP_API = "https://maps.googleapis.com/maps/api/staticmap?";
        String  CONFIRM_BOOKING = "https://backend.example/multi-service-v2/public/api/user/confirm";
        String  OUTSTATION_DETAILS_API = "https://backend.example/multi-service-v2/public/api/user/outstation-details";
        String  RENTAL_DETAILS_API = "https://backend.example/multi-service-v2/public/api/user/rental-cars";
        String  HOME_SCREEN_DRIVERS = "https://backend.example/multi-service-v2/public/api/user/homescree/driver";
        String  FAV_DRIVER_CHECKOUT = "https://backend.example/multi-service-v2/public/api/user/favouritedrivers";
        String  RIDE_INFO= "https://backend.example/multi-service-v2/public/api/user/booking/details";
        String  CHANGE_ADDRESS= "https://backend.example/multi-service-v2/public/api/user/booking/change_address";
        String  NGENIUS  =       "https://backend.example/multi-service-v2/public/api/user/n-genius/generate-payment-url";
        String  generate_ihela_url  =       "https://backend.example/multi-service-v2/public/api/user/generate-ihela-url";
        String  NGENIUSstatus  =       "https://backend.example/multi-service-v2/public/api/user/n-genius/check-payment-status";
        String PAYMENTSTATUS ="https://backend.example/multi-service-v2/public/api/user/online/payment-status";
        String TRIP_HISTORY_PAST = "https://backend.example/multi-service-v2/public/api/user/booking/history";
        String TRIP_HISTORY_ACTIVE = "https://backend.example/multi-service-v2/public/api/user/booking/history/active";
        String TRIP_SPECIFIC_DETAIL = "https://backend.example/multi-service-v2/public/api/user/booking/history/detail";
        /**
         * BILLBOXpayment_status uses the general user check-payment-status path, which is distinct
         * from the n-genius path held in NGENIUSstatus.
         */
        String  BILLBOXpayment_status = "https://backend.example/multi-service-v2/public/api/user/check-payment-status";
        String  BILLBOXINVOICE = "https://backend.example/multi-service-v2/public/api/user/create-invoice";
        String  BILLBOXprocess = "https://backend.example/multi-service-v2/public/api/user/process-payment";
        String  BILLBOXLIST = "https://backend.example/multi-service-v2/public/api/user/get-payment-option-list";
        String   TELEBIRR_PAY=   "https://backend.example/multi-service-v2/public/api/user/generateTelebirrPayUrl";
        String   PEACH_PAYMENT_CHECKOUT=   "https://backend.example/multi-service-v2/public/api/user/peach/PaymentCheckout";
        String   PEACH_PAYMENT_SAVE_CARD=   "https://backend.example/multi-service-v2/public/api/user/peach/SaveCardCheckout";

        /**
         * Because it is nested in an interface, DELIVERY is implicitly public and static, and its
         * constants are reached as Endpoints.DELIVERY.NAME.
         */
        interface DELIVERY {
       
            String  CARRIER_LIST= "https://backend.example/multi-service-v2/public/api/user/delivery/vehicleType";
            String  PACKAGE_LIST= "https://backend.example/multi-service-v2/public/api/user/delivery/homescreen";
            String  PRODUCT_LIST= "https://backend.example/multi-service-v2/public/api/user/delivery/product-list";
            /**
             * This delivery checkout path is separate from the outer Endpoints.CHECK_OUT, even
             * though the two names are similar.
             */
            String  CHECK_OUT_API= "https://backend.example/multi-service-v2/public/api/user/delivery/checkout";
            String  STORE_DETAILS= "https://backend.example/multi-service-v2/public/api/user/delivery/checkout/store-drop-details";
            String  CHECKOUT_DETAILS= "https://backend.example/multi-service-v2/public/api/user/delivery/checkout-details";
            String  DELVIERY_CONFIRM= "https://backend.example/multi-service-v2/public/api/user/confirm/delivery";

        }

    }
    /**
     * Tags holds labels only, not URLs. Most values spell out their own constant name, but several
     * do not, so any matching must use the value rather than the name. PAYSTACK_WEBVIEW,
     * REDIRECT_URL, CHECK_OUT_RIDE_NOW and CHECK_OUT_RIDE_LATER have no Endpoints constant of the
     * same name.
     */
    public interface Tags{
        /**
         * These two labels correspond to Endpoints constants that share one identical URL, so only
         * these tag strings differ between them.
         */
        String VIEW_CARS_AND_SERVICES = "VIEW_CARS_AND_SERVICES";
        String VIEW_CARS_AND_SERVICES_ESTIMATE = "VIEW_CARS_AND_SERVICES_ESTIMATE";
        String VIEW_PAYMENT_OPTIONS = "VIEW_PAYMENT_OPTIONS";
        String  TRANSFER_AMOUNT="TRANSFER_AMOUNT";
        String DPO_CREATE_URL ="DPO_CREATE_URL";
        String DPO_VERIFICATION ="DPO_VERIFICATION";
        String RATE_CARD ="RATE_CARD";
        String DRIVERS ="DRIVERS";
        /**
         * The value is PAYPAL, not the constant name; PAYSTACK_WEBVIEW below follows the same
         * pattern with PAYSTACK.
         */
        String PAYPAL_WEBVIEW ="PAYPAL";
        String SELECT_PAYMENT ="SELECT_PAYMENT";
        String PAYSTACK_WEBVIEW ="PAYSTACK";
        String PAYRIFF ="PAYRIFF";
        String CHECK_DROP_AREA = "CHECK_DROP_AREA";
        String SAVE_ADDRESS= "SAVE_ADDRESS";
        String AREA = "AREA";
        String PRODUCT_LIST = "PRODUCT_LIST";
        String CARIER_LIST_API = "CARIER_LIST_API";
        String PACKAGE_LIST_API = "PACKAGE_LIST_API";
        /**
         * These are two distinct labels, and neither has an Endpoints constant of its own name.
         */
        String CHECK_OUT_RIDE_NOW = "CHECK_OUT_RIDE_NOW";
        String CHECK_OUT_RIDE_LATER = "CHECK_OUT_RIDE_LATER";
        String SET_PAYMENT_OPTION = "SET_PAYMENT_OPTION";
        String RATE_CARD_DELIVERY = "RATE_CARD_DELIVERY";
        String CANCEL_REASION = "CANCEL_REASION";
        String CANCEL_RIDE = "CANCEL_RIDE";
        String ADD_FAVOURITE_LOCATION ="ADD_FAVOURITE_LOCATION";
        /**
         * CHEC holds exactly the same string as ADD_FAVOURITE_LOCATION, so comparing values cannot
         * tell the two apart.
         */
        String CHEC ="ADD_FAVOURITE_LOCATION";
        String REDEEM_REWARDS ="REDEEM_REWARDS";
        String APPLY_COUPON ="APPLY_COUPON";
        String REMOVE_APPLY_CODE ="REMOVE_APPLY_CODE";
        String RECEIPT ="RECEIPT";
        /**
         * The value is lowercase tip_amount while the name is uppercase; PAYMENT_CHANGE is
         * lowercase in the same way.
         */
        String TIP_AMOUNT ="tip_amount";
        String RATE_DRIVER ="RATE_DRIVER";
        String SEND_INVOVE ="SEND_INVOVE";
        String ADD_PARAM_FUNC ="ADD_PARAM_FUNC";
        String CHECKOUT_DETAILS ="CHECKOUT_DETAILS";
        String CONFIRM_BOOKING ="CONFIRM_BOOKING";
        String CHECK_RADIUS ="CHECK_RADIUS";
        String ACTIVE_RIDE ="ACTIVE_RIDE";
        String AUTO_CANCEL ="AUTO_CANCEL";
        String STORE_DETAILS ="STORE_DETAILS";
        String PAYMENT_CHANGE ="payment_change";
        String SEND_CHAT_MESSAGE ="SEND_CHAT_MESSAGE";
        String VIEW_CHAT ="VIEW_CHAT";
        String VIEW_CHAT_STORE ="VIEW_CHAT_STORE";
        String SEND_MESSAGE_TO_STORE ="SEND_MESSAGE_TO_STORE";
        String VIEW_CARDS ="VIEW_CARDS";
        String SEND_STRIPE_TOKEN ="SEND_STRIPE_TOKEN";
        String MAKE_PAYMENT ="MAKE_PAYMENT";
        String MAKE_PAYMENT_WITH_CARD ="MAKE_PAYMENT_WITH_CARD";
        String DELETE_CARD ="DELETE_CARD";
        String CUSTOMER_SUPPORT ="CUSTOMER_SUPPORT";
        /**
         * The value is CHILD_DETAILS, ending in S, so it is one letter longer than the constant
         * name.
         */
        String CHILD_DETAIL ="CHILD_DETAILS";
        String ADD_CHILD ="ADD_CHILD";
        /**
         * The value has a space instead of an underscore, so it only matches the exact string
         * DELETE CHILD.
         */
        String DELETE_CHILD ="DELETE CHILD";
        String ADD_FAVOURITE_DRIVER ="ADD_FAVOURITE_DRIVER";
        String VIEW_FAVOURITE_DRIVER ="VIEW_FAVOURITE_DRIVER";
        String DELETE_FAVOURITE_DRIVER ="DELETE_FAVOURITE_DRIVER";
        String MPESA_ADD_MONEY ="MPESA_ADD_MONEY";
        String TRACK_RIDE ="TRACK_RIDE";
        /**
         * No Endpoints constant carries this name; the delivery checkout URL is
         * Endpoints.DELIVERY.CHECK_OUT_API.
         */
        String DELIVERY_CHECK_OUT_API ="DELIVERY_CHECK_OUT_API";
        String RENTAL_DETAILS ="RENTAL_DETAILS";
        String REDIRECT_URL ="REDIRECT_URL";
        String POLYLINE_API ="POLYLINE_API";
        String ONLINE_PAYMENT_WALLET ="ONLINE_PAYMENT_WALLET";
        String OUTSTAION_RIDE_DETAILS ="OUTSTAION_RIDE_DETAILS";
        String HOME_SCREEN_DRIVERS ="HOME_SCREEN_DRIVERS";
        String CHECK_STATUS ="CHECK_STATUS";
        String FAV_STORE ="FAV_STORE";
        String GET_STORE_VIEW ="GET_STORE_VIEW";
        String GOOGLE_PLACE_PICKER ="GOOGLE_PLACE_PICKER";
        String CHANGE_ADDRESS ="CHANGE_ADDRESS";
        String NGENIUS ="NGENIUS";
        String NGENIUSstatus ="NGENIUSstatus";
        String PAYMENTSTATUS ="PAYMENTSTATUS";
        String GOOGLE_MATRIX ="GOOGLE_MATRIX";
        String TRIP_HISTORY_PAST ="TRIP_HISTORY_PAST";
        String TRIP_HISTORY_ACTIVE ="TRIP_HISTORY_ACTIVE";
        String TRIP_SPECIFIC_DETAIL ="TRIP_SPECIFIC_DETAIL";
        String BILLBOXINVOICE ="BILLBOXINVOICE";
        String BILLBOXprocess ="BILLBOXprocess";
        String BILLBOXLIST ="BILLBOXLIST";
        String BILLBOXpayment_status ="BILLBOXpayment_status";
        /**
         * The value is in mixed case, Checkout_fav_driver, while Endpoints has FAV_DRIVER_CHECKOUT
         * with the words in the other order.
         */
        String CHECKOUT_FAV_DRIVER ="Checkout_fav_driver";
        String SAVECARD_TELR ="SAVECARD_TELR";
        String TELEBIRR_PAY ="TELEBIRR_PAY";
        String PEACH_PAYMENT_CHECKOUT ="PEACH_PAYMENT_CHECKOUT";
        String PEACH_PAYMENT_SAVE_CARD ="PEACH_PAYMENT_SAVE_CARD";
        String GET_BANKLIST ="GET_BANKLIST";
        /**
         * Endpoints has no constant named GET_PAYMENT_KEYS; the URL with the closest name is
         * PAYMENT_KEYS.
         */
        String GET_PAYMENT_KEYS ="GET_PAYMENT_KEYS";
        String RIDE_INFO ="RIDE_INFO";
        String SOS_REQUEST ="SOS_REQUEST";
        /**
         * This is lowercase like its Endpoints counterpart generate_ihela_url, and its value
         * equals its name.
         */
        String generate_ihela_url ="generate_ihela_url";
    }
}
