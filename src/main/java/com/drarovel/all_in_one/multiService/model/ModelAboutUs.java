package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The about-us page, as HTML.
 */
@Data
public class ModelAboutUs extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String description;
    }
}
