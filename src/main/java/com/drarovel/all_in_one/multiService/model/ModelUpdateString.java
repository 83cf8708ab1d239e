package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Latest version of the app's texts.
 */
@Data
public class ModelUpdateString {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String latest_version;
    }
}
