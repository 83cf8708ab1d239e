package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

/**
 * Reasons the user may give for cancelling a handyman order, and what cancelling costs.
 */
public class ModelCanelReasons {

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

        private String cancel_charges;
        private List<ResponseDataBean> response_data;

        public String getCancel_charges() {
            return cancel_charges;
        }

        public List<ResponseDataBean> getResponse_data() {
            return response_data;
        }

        public static class ResponseDataBean {

            private int id;
            private String reason;

            public int getId() {
                return id;
            }

            public String getReason() {
                return reason;
            }
        }
    }
}
