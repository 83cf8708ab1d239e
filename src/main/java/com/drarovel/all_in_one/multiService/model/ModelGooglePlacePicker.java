package com.drarovel.all_in_one.multiService.model;

import java.util.List;

import lombok.Data;

/**
 * Place suggestions for what the user typed.
 */
@Data
public class ModelGooglePlacePicker {

    private String status;
    private List<PredictionsBean> predictions;

    @Data
    public static class PredictionsBean {

        private String description;
        private String place_id;
        private StructuredFormattingBean structured_formatting;

        @Data
        public static class StructuredFormattingBean {

            private String main_text;
        }
    }
}
