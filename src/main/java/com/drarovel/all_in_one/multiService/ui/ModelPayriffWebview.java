/*
 * Lombok @Data generates accessors for a response whose DataBean carries a payment URL and an int
 * transaction id.
 */
package com.drarovel.all_in_one.multiService.ui;

import lombok.Data;

@Data
public class ModelPayriffWebview {


    private String version;
    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String payment_url;


        /**
         * Stored as an int, so the transaction id must be a whole number within int range.
         */
        private int transaction_id;


        // Alias accessors for payment_url
        public String getWebview_url() {
            return payment_url;
        }

        /**
         * Writes the same field as the Lombok setter for payment_url, so whichever setter runs
         * last decides the value.
         */
        public void setWebview_url(String payment_url) {
            this.payment_url = payment_url;
        }
    }
}
