/*
 * Holds version, result, message and a nested web-view data bean; Lombok @Data generates the
 * accessors.
 */
package com.drarovel.all_in_one.multiService.ui;

import lombok.Data;

@Data
public class Model_Paypal_Webview {

    private String version;
    private String result;
    private String message;
    private DataBean data;


    @Data
    public static class DataBean {

        private String web_view_data;

    }
}
