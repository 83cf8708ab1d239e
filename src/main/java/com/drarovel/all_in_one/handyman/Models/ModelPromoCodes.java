/*
 * Plain data holder for a promo-code list response: a result string, a message and a list of
 * DataBean entries, each describing one code. Every member is a bare getter or setter with no
 * validation or conversion, so callers receive exactly what was set.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

public class ModelPromoCodes {

    /**
     * The result is kept as a String rather than a boolean, so any check on it is a text
     * comparison.
     */
    private String result;
    private String message;
    /**
     * The list may stay null if it is never set, and getData returns this same list object, so
     * changes made through it show here.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One promo code entry: the code, its value, description, minimum order amount, value type and
     * maximum percentage discount. promo_code_value_type selects how promo_code_value is to be
     * read, but no meaning for its codes is defined in this class.
     */
    public static class DataBean {

        private String promoCode;
        /**
         * Held as an int, so a fractional value cannot be stored here.
         */
        private int promo_code_value;
        private String promo_code_description;
        /**
         * Held as a String, so a caller must parse it before comparing it with an order total, and
         * non-numeric text fails that parse.
         */
        private String order_minimum_amount;
        private int promo_code_value_type;
        /**
         * Typed as Object, so it can hold whatever value was set, null included. A caller must
         * check its runtime type before treating it as a number.
         */
        private Object promo_percentage_maximum_discount;

        public String getPromoCode() {
            return promoCode;
        }

        public void setPromoCode(String promoCode) {
            this.promoCode = promoCode;
        }

        public int getPromo_code_value() {
            return promo_code_value;
        }

        public void setPromo_code_value(int promo_code_value) {
            this.promo_code_value = promo_code_value;
        }

        public String getPromo_code_description() {
            return promo_code_description;
        }

        public void setPromo_code_description(String promo_code_description) {
            this.promo_code_description = promo_code_description;
        }

        public String getOrder_minimum_amount() {
            return order_minimum_amount;
        }

        public void setOrder_minimum_amount(String order_minimum_amount) {
            this.order_minimum_amount = order_minimum_amount;
        }

        public int getPromo_code_value_type() {
            return promo_code_value_type;
        }

        public void setPromo_code_value_type(int promo_code_value_type) {
            this.promo_code_value_type = promo_code_value_type;
        }

        public Object getPromo_percentage_maximum_discount() {
            return promo_percentage_maximum_discount;
        }

        public void setPromo_percentage_maximum_discount(Object promo_percentage_maximum_discount) {
            this.promo_percentage_maximum_discount = promo_percentage_maximum_discount;
        }
    }
}
