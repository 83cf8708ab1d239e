package com.drarovel.all_in_one.multiService.ui;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The answer that hands a payment page over: the page to open in a web view.
 */
@Data
public class ModelRedirectResponse extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String webview_url;
    }
}
