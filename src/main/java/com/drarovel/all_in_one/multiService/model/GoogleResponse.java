package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a social sign-in: whether the account is already known.
 */
public class GoogleResponse extends Response {

    private DataBean data;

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
