package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * App configuration sent by the server at start: segments, countries, languages, payment options and feature switches.
 */
@Data
public class ModelAppConfiguration extends Response {

    private String version;
    private DataBean data;

    @Data
    public static class DataBean {

        private AppVersionBean app_version;
        private AppMaintainanceBean app_maintainance;
        private List<SegmentsBean> segments;
        private List<NavigationDrawerBean> navigation_drawer;
        private RegisterBean register;
        private LoginBean login;
        private SocialBean social;
        private RideLaterBean ride_later;
        private RideConfigBean ride_config;
        private GeneralConfigBean general_config;
        private List<GeneralConfigBean.UserTipPackageBean> user_tip_package;
        private List<LanguagesBean> languages;
        private List<CountriesBean> countries;
        private CustomerSupportBean customer_support;
        private List<PaymentOptionBean> paymentOption;
        private Boolean accept_mobile_number_without_zero;
        private String add_card_option;
        private String fare_policy_text;
        private boolean show_polyline;

        @Data
        public static class AppVersionBean {

            private boolean show_dialog;
            private boolean mandatory;
            private String dialog_message;
        }

        @Data
        public static class AppMaintainanceBean {

            private boolean show_dialog;
        }

        @Data
        public static class SegmentsBean {

            private String name;
            private String slag;
            private String description;
            private String icon;
        }

        @Data
        public static class NavigationDrawerBean {

            private String name;
            private String slug;
            private String image;
            private String url;
            private String text_colour;
        }

        @Data
        public static class RegisterBean {

            private boolean email;
            private boolean phone;
            private boolean gender;
            private boolean smoker;
            private boolean userImage_enable;
            private boolean user_email_otp;
            private boolean user_phone_otp;
        }

        @Data
        public static class LoginBean {

            private boolean email;
            private boolean phone;
            private boolean otp;
        }

        @Data
        public static class SocialBean {

            private boolean google;
            private boolean facebook;
        }

        @Data
        public static class RideLaterBean {

            private String ride_later_hours;
            private String ride_later_max_num_days;
            private String outstation_time;
            private String rental_ride_later_hours;
        }

        @Data
        public static class RideConfigBean {

            private boolean gender_matching;
            private boolean category_vehicle_type_module;
            private boolean multiple_rides;
            private boolean add_note;
            private int total_distination;
            private ServiceBean normal;
            private ServiceBean rental;

            @Data
            public static class ServiceBean {

                private DropLocationBean drop_location;

                @Data
                public static class DropLocationBean {

                    private boolean ride_now;
                    private boolean ride_later;
                }
            }
        }

        @Data
        public static class GeneralConfigBean {

            private String googleKey;
            private String default_language;
            private int lat_long_storing_at;
            private int segment_per_raw;
            private boolean demo;
            private boolean guest_user;
            private boolean wallet;
            private boolean static_map;
            private boolean additional_info;
            private boolean favourite_driver_module;
            private boolean homescreen_estimate_fare;
            private boolean emergency_contact;
            private boolean family_member_enable;
            private boolean user_document;
            private boolean security_question;
            private List<SecurityQuestionsBean> security_questions;
            private boolean baby_seat_enable;
            private boolean wheel_chair_enable;
            private boolean vehicle_ac_enable;
            private boolean no_of_person;
            private boolean no_of_children;
            private boolean no_of_bags;
            private boolean otp_from_firebase;
            private boolean user_cpf_number_enable;
            private boolean restrict_country_wise_searching;
            private boolean referral_code_mandatory_user_signup;

            @Data
            public static class SecurityQuestionsBean {

                private int id;
                private String question;
            }

            @Data
            public static class UserTipPackageBean {

                private String amount;
            }
        }

        @Data
        public static class LanguagesBean {

            private String name;
            private String locale;
        }

        @Data
        public static class CountriesBean {

            private int id;
            private String name;
            private String country_code;
            private String phonecode;
            private int maxNumPhone;
        }

        @Data
        public static class CustomerSupportBean {

            private String mail;
        }

        @Data
        public static class PaymentOptionBean {

            private int id;
            private String name;
            private String slug;
            private ParamsArrBean params_arr;

            @Data
            public static class ParamsArrBean {

                private String api_public_key;
                private String payment_redirect_url;
            }
        }
    }
}
