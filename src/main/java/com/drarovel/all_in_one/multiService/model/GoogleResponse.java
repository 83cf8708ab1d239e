package com.drarovel.all_in_one.multiService.model;

/**
 * Answer to a social sign-in: whether the account is already known.
 */
public class GoogleResponse {

    private String result;
    private String message;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean is_social_id_exist;

        public boolean isIs_social_id_exist() {
            return is_social_id_exist;
        }
    }
}
