/*
 * Plain public fields for a result, message and version, with nested Data carrying a reference and
 * a payment url.
 */
package com.drarovel.all_in_one.common.paymentGateways.data;

public class NgeniusUrl {
    public String result;
    public String message;
    public String version;
    public NgeniusUrl.Data data;

    public class Data {
        public String reference;
        public String payment_url;

    }
}
