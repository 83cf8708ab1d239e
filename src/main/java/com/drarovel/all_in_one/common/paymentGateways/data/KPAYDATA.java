/*
 * Plain public fields for a result, message and version, with nested Data: a url, status,
 * transaction id, and return and redirect urls.
 */
package com.drarovel.all_in_one.common.paymentGateways.data;

public class KPAYDATA {
    public String result;
    public String message;
    public String version;
    public KPAYDATA.Data data;

    public class Data {
        public String url;
        public String status;
        public String transaction_id;
        public String return_url;
        public String redirect_url;

    }
}
