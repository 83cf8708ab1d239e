package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's saved cards.
 */
@Data
public class ModelViewCards extends Response {

    private List<DataBean> data;

    @Data
    public static class DataBean {

        private String card_id;
        private String card_number;
        private String card_type;
        private String exp_month;
        private String exp_year;
    }
}
