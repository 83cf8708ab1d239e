package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * Latest version of the app's texts.
 */
@Data
public class ModelUpdateString extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String latest_version;
    }
}
