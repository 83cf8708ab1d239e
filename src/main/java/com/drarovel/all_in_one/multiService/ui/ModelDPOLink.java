package com.drarovel.all_in_one.multiService.ui;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class ModelDPOLink {


    private String version;
    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private String url;
        private String redirect_url;
        /**
         * The capitalised name is part of the JSON key, so renaming it breaks mapping.
         */
        private String TransactionToken;
    }
}
