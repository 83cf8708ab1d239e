package com.drarovel.all_in_one.multiService.ui;

import lombok.Data;

/**
 * The answer that hands a payment page over: the page to open in a web view.
 */
@Data
public class ModelRedirectResponse {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String webview_url;
    }
}
