/*
 * Gson target for the payment-status response; data.payment_status decides success or failure.
 */
package com.drarovel.all_in_one.common.paymentGateways;

public class SampayStatus {
    public String result;

    public String message;

    public String version;

    public Data data;

    public class Data {
        public boolean payment_status;
    }

}
