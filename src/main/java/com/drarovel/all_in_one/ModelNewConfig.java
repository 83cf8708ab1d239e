/*
 * Holds a nested configuration snapshot as plain Lombok beans: a top-level version, result and
 * message wrap one DataBean, which groups settings into feature-specific nested static classes.
 * The classes have only private fields, and Lombok's @Data generates their getters, setters,
 * equals, hashCode and toString, so the only state is the field values. With no final fields, each
 * object starts empty and is filled through setters or a reflection-based mapper, in no required
 * order.
 */
package com.drarovel.all_in_one;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class ModelNewConfig {

    /**
     * These three status fields are plain strings, so any check of result or version is a string
     * comparison done by the caller.
     */
    private String version;
    private String result;
    private String message;
    /**
     * Stays null until set, so callers must null-check before going into any nested group.
     */
    private DataBean data;


    @Data
    @ToString
    public static class DataBean {

        /**
         * Field names keep their snake_case spelling because a name-based mapper binds each field
         * to a key spelled the same way, so renaming a field silently stops it from being filled.
         */
        private List<NavigationDrawerBean> navigation_drawer;
        private RegisterBean register;
        private RideLaterBean ride_later;
        private AppVersionBean app_version;
        private AppMaintainanceBean app_maintainance;
        private List<LanguagesBean> languages;
        private List<CountriesBean> countries;
        private RideConfigBean ride_config;
        private GeneralConfigBean general_config;
        private LoginBean login;
        private CustomerSupportBean customer_support;
        private SocialBean social;
        private List<PaymentOptionBean> paymentOption;
        private ThemeCofigBean theme_cofig;
        private String business_logo;
        /**
         * The wildcard element type means elements come back as whatever the mapper produced and
         * must be cast by the reader.
         */
        private List<?> advertise_banner;
        /**
         * Boxed Boolean fields here and throughout are null when unset, so unboxing one into a
         * primitive boolean throws NullPointerException.
         */
        private Boolean advertise_banner_visibility;
        private AdditionalInformationBean additional_information;
        private Boolean user_signup_card_store;
        private Boolean user_card;
        private String fare_policy_text;
        private String add_card_option;

        @ToString
        @Data
        public static class NavigationDrawerBean {

            private Integer id;
            private String image;
            private Integer sequence;
            private String name;
            private String url;
            private String slug;
            /**
             * Typed as Object, so the value keeps the shape the mapper gave it, such as a string
             * or a map, and readers must check the type before use.
             */
            private Object text_colour;
            private Object text_style;


        }

        @ToString
        @Data
        public static class RegisterBean {

            private Boolean smoker;
            private Boolean email;
            private Boolean user_email_otp;
            private Boolean phone;
            private Boolean user_phone_otp;
            private Boolean gender;
            private Boolean userImage_enable;


        }

        /**
         * All five limits are strings, so a caller needing a number must parse them and handle
         * text that is not numeric.
         */
        @ToString
        @Data
        public static class RideLaterBean {

            private String ride_later_hours;
            private String outstation_time;
            private String rental_ride_later_hours;
            private String transfer_ride_later_hours;
            private String ride_later_max_num_days;


        }

        @ToString
        @Data
        public static class AppVersionBean {

            private Boolean show_dialog;
            private Boolean mandatory;
            private String dialog_message;
            private String ios_user_appid;


        }

        /**
         * Separate from AppVersionBean even though both have show_dialog, so each dialog flag is
         * read from its own group.
         */
        @ToString
        @Data
        public static class AppMaintainanceBean {

            private Boolean show_dialog;
            private String show_message;


        }

        @ToString
        @Data
        public static class LanguagesBean {

            private Integer id;
            private String name;
            private String locale;
            private String created_at;
            private String updated_at;


        }

        /**
         * Each entry bundles dialling and currency data per country, and the list keeps the order
         * in which it was filled.
         */
        @ToString
        @Data
        public static class CountriesBean {

            private Integer id;
            private String country_code;
            private String phonecode;
            /**
             * The phone-length bounds are boxed Integers and may be null; nothing here checks that
             * the minimum does not exceed the maximum.
             */
            private Integer maxNumPhone;
            private Integer minNumPhone;
            private String isoCode;
            private String name;
            private String currency;


        }

        @ToString
        @Data
        public static class RideConfigBean {

            private String ride_button_now_text;
            private String ride_button_later_text;
            private Boolean gender_matching;
            private Boolean category_vehicle_type_module;
            private Boolean multiple_rides;
            private Boolean add_note;
            private Boolean outstation_ride_now_enabled;
            private Boolean multi_destination;
            /**
             * Holds a count, while multi_destination above is the on/off switch; the two are
             * independent fields and nothing here ties one to the other.
             */
            private Integer total_distination;
            private NormalBean normal;
            private RentalBean rental;
            private Object pickup_color;
            private Object dropoff_color;
            private Boolean booking_eta;
            private Boolean drop_location_request;
            private Boolean change_payment_method;
            private Boolean drop_outside_area;
            private Integer user_request_timeout;

            /**
             * RentalBean.DropLocationBean and NormalBean.DropLocationBean are distinct types with
             * identical fields, so an instance of one cannot be assigned to the other, and equals
             * between them is false.
             */
            @Data
            @ToString
            public static class RentalBean {

                private DropLocationBean drop_location;


                @Data
                @ToString
                public static class DropLocationBean {

                    private Boolean ride_now;
                    private Boolean ride_later;


                }
            }


            /**
             * Mirrors RentalBean so the ride_now and ride_later drop-location flags can differ
             * between normal and rental rides.
             */
            @Data
            @ToString
            public static class NormalBean {

                private DropLocationBean drop_location;



                @Data
                @ToString
                public static class DropLocationBean {

                    private Boolean ride_now;
                    private Boolean ride_later;


                }
            }

        }

        /**
         * The largest group, mixing feature flags, numeric settings and nested lists; every flag
         * is a boxed Boolean, so unset and false must be told apart by checking for null.
         */
        @ToString
        @Data
        public static class GeneralConfigBean {

            private Boolean corporate_enable;
            private Boolean additional_info;
            private Boolean chat;
            private String googleKey;
            private Boolean favourite_driver_module;
            private Boolean static_map;
            private Boolean wallet;
            private Boolean demo;
            private Boolean homescreen_estimate_fare;
            private String default_language;
            private Boolean card;
            private String splash_screen;
            /**
             * Package amounts are strings, so any arithmetic on them needs parsing first.
             */
            private List<UserWalletPackageBean> user_wallet_package;
            private Boolean vehicle_rating_enable;
            private Boolean security_question;
            private List<?> security_questions;
            private Boolean tip_enable;
            private Boolean user_document;
            private Boolean sur_charge;
            private Boolean emergency_contact;
            private Boolean show_logo_main;
            private Integer autocomplete_start;
            private Boolean baby_seat_enable;
            private Boolean no_of_person;
            private Boolean no_of_children;
            private Boolean no_of_bags;
            private Boolean wheel_chair_enable;
            private Boolean family_member_enable;
            private Boolean user_number_track_screen;
            private List<NoOfPoolSeatsBean> no_of_pool_seats;
            private Boolean user_cpf_number_enable;
            private Object splash_screen_user;
            private Object banner_image_user;
            private Boolean restrict_country_wise_searching;
            private Boolean otp_from_firebase;
            private Boolean vehicle_ac_enable;
            private Boolean network_code_visibility;
            private Boolean referral_code_enable;
            private Boolean referral_code_mandatory_user_signup;
            /**
             * An Integer rather than a Boolean, so this setting is read as a number, not as an
             * on/off flag.
             */
            private Integer push_notification;
            private Boolean advance_payment_of_min_bill;
            private Integer segment_per_raw;
            private Integer lat_long_storing_at;
            private Boolean handyman_apply_promocode;
            private Boolean polyline;

            @Data
            @ToString
            public static class UserWalletPackageBean {

                private String amount;


            }

            /**
             * Each seat option carries only a name, so the list order is the only ordering
             * available.
             */
            @Data
            @ToString
            public static class NoOfPoolSeatsBean {

                private String name;


            }
        }

        /**
         * Login methods are separate flags from RegisterBean's email and phone, so signup and
         * login can be set up differently.
         */
        @ToString
        @Data
        public static class LoginBean {

            private Boolean email;
            private Boolean phone;
            private Boolean otp;


        }

        @ToString
        @Data
        public static class CustomerSupportBean {

            private String mail;
            private String phone;


        }

        @ToString
        @Data
        public static class SocialBean {

            private Boolean enable;
            private Boolean google;
            private Boolean facebook;


        }

        /**
         * params is kept as one raw string, so any structure inside it must be parsed by the
         * caller.
         */
        @ToString
        @Data
        public static class PaymentOptionBean {

            private Integer id;
            private String slug;
            private String name;
            private String params;
            private String created_at;
            private String updated_at;


        }

        /**
         * Colours are untyped Objects, like the pickup and drop-off colours in RideConfigBean, so
         * their format depends on what the mapper stored.
         */
        @ToString
        @Data
        public static class ThemeCofigBean {

            private Object primary_color_user;
            private Object chat_button_color;
            private Object share_button_color;
            private Object call_button_color;
            private Object cancel_button_color;


        }

        /**
         * A single parameter name paired with a display flag, with no list, so only one additional
         * field is described.
         */
        @ToString
        @Data
        public static class AdditionalInformationBean {

            private String parameter_name;
            private Boolean display;


        }
    }
}
