package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a sign-up or login: the access token and how the user is notified.
 */
public class ModelSignupLogin extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String access_token;
        private boolean is_guest;
        private PushNotificationBean push_notification;

        public String getAccess_token() {
            return access_token;
        }

        public boolean isIs_guest() {
            return is_guest;
        }

        public PushNotificationBean getPush_notification() {
            return push_notification;
        }

        public static class PushNotificationBean {

            private boolean fire_base;

            public boolean isFire_base() {
                return fire_base;
            }
        }
    }
}
