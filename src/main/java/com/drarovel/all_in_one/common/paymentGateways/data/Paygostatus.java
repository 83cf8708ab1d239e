/*
 * Plain public fields for a result, message and version, with nested Data: a request status string
 * and a boolean payment status.
 */
package com.drarovel.all_in_one.common.paymentGateways.data;

public class Paygostatus {
    public String result;
    public String message;
    public String version;
    public  Paygostatus.Data data;

    public class Data {
        public String request_status;
        public  boolean payment_status;

    }
}
