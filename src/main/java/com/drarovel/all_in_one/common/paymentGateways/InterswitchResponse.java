/*
 * Gson fills this model from the payment-initiate reply by field name; the screens branch on
 * Data's page address, ids and response code.
 */
package com.drarovel.all_in_one.common.paymentGateways;

 public class InterswitchResponse {

        public String result;
        public String message;
        public Data data;
        public String version;

        public static class Data {
            public String payment_url;
            public String transaction_id;
            public String auth_data;
            public String response_code;
        }
}
