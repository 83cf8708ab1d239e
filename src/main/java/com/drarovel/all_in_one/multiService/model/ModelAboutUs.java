package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * The about-us page, as HTML.
 */
@Data
public class ModelAboutUs {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String description;
    }
}
