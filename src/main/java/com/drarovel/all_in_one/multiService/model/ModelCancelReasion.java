package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Reasons the user may give for cancelling, and what cancelling costs.
 */
@Data
public class ModelCancelReasion extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String cancel_charges;
        private List<ResponseDataBean> response_data;

        @Data
        public static class ResponseDataBean {

            private int id;
            private String reason;
        }
    }
}
