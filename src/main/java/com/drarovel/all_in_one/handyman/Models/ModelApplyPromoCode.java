package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

/**
 * Amounts of a handyman order after a promo code is applied.
 */
public class ModelApplyPromoCode extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total_amount;
        private String discount_amount;
        private String final_amount;

        public String getTotal_amount() {
            return total_amount;
        }

        public String getDiscount_amount() {
            return discount_amount;
        }

        public String getFinal_amount() {
            return final_amount;
        }
    }
}
