package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Receipt of a delivered order: the products, the amounts and what the receipt screen shows.
 */
@Data
public class Reciept extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<DetailsBean> details;
        private SummaryBean summary;
        private HighlightsBean highlights;

        @Data
        public static class DetailsBean {

            private String product_name;
            private String price;
            private String quantity;
            private String total_amount;
            private String variant_name;
            private List<ArrOptionBean> arr_option;

            @Data
            public static class ArrOptionBean {

                private String option_name;
            }
        }

        @Data
        public static class SummaryBean {

            private String cart_amount;
            private String final_amount_paid;
            private String discount_amount;
            private String tax_amount;
            private String tip_amount;
            private String delivery_charge;
            private double time_charges;
        }

        @Data
        public static class HighlightsBean {

            private String currency;
            private boolean tip_status;
            private boolean time_charges_enable;
            private String time_charges_placeholder;
        }
    }
}
