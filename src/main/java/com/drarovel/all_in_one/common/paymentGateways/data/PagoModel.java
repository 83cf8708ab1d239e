/*
 * Plain public fields for a result, message and version, with nested Data: web view content plus
 * success and fail urls.
 */
package com.drarovel.all_in_one.common.paymentGateways.data;

public class PagoModel {
    public String result;
    public String message;
    public String version;
    public PagoModel.Data data;

    public class Data {
        public String web_view_data;
        public String success_url;
        public String fail_url;

    }
}
