/*
 * Holds a coupon list response: a result string, a message and a list of DataBean entries. Each
 * entry describes one promo code with its value, value type, description, minimum order amount and
 * a loosely typed maximum-discount field. All state is plain mutable fields behind getters and
 * setters, with no validation and no defaults beyond Java's nulls and zeros. Value equality is
 * defined at both levels. CoupanList.equals compares its list with List.equals, which calls
 * DataBean.equals element by element. Two responses therefore match only when every coupon matches
 * field by field in the same order.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import java.util.List;

public class CoupanList {

    /**
     * Response status and message strings; both are null until set, and equals and hashCode accept
     * null for either.
     */
    private String result;
    private String message;
    /**
     * Coupon entries in list order; getData and setData hand over the same list reference, so
     * edits made through either side show up in this object.
     */
    private List<DataBean> data;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }


    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * One promo code entry. Numeric fields are primitives and read as 0 when never set, while the
     * text fields and the Object-typed discount read as null.
     */
    public static class DataBean {

        private String promoCode;
        private int promo_code_value;
        private String promo_code_description;
        private String order_minimum_amount;
        private int promo_code_value_type;
        /**
         * Declared as Object, so its content can be any runtime type; equals and hashCode call
         * that type's own methods, meaning for example an Integer 10 and a Double 10.0 do not
         * match.
         */
        private Object promo_percentage_maximum_discount;

        public String getPromoCode() {
            return promoCode;
        }

        public int getPromo_code_value() {
            return promo_code_value;
        }

        public String getPromo_code_description() {
            return promo_code_description;
        }

        public String getOrder_minimum_amount() {
            return order_minimum_amount;
        }

        public int getPromo_code_value_type() {
            return promo_code_value_type;
        }

        public Object getPromo_percentage_maximum_discount() {
            return promo_percentage_maximum_discount;
        }


        public void setOrder_minimum_amount(String order_minimum_amount) {
            this.order_minimum_amount = order_minimum_amount;
        }

        public void setPromoCode(String promoCode) {
            this.promoCode = promoCode;
        }

        public void setPromo_code_description(String promo_code_description) {
            this.promo_code_description = promo_code_description;
        }

        public void setPromo_code_value(int promo_code_value) {
            this.promo_code_value = promo_code_value;
        }

        public void setPromo_code_value_type(int promo_code_value_type) {
            this.promo_code_value_type = promo_code_value_type;
        }

        public void setPromo_percentage_maximum_discount(Object promo_percentage_maximum_discount) {
            this.promo_percentage_maximum_discount = promo_percentage_maximum_discount;
        }

        /**
         * A subclass can override this to opt out of equality with DataBean; equals asks the other
         * object, not this one, so both sides must agree.
         */
        protected boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }

        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof DataBean)) return false;
            final DataBean other = (DataBean) o;
            // Checked after the type test, so a subclass instance whose canEqual rejects DataBean
            // makes the comparison false in both directions, keeping equals symmetric.
            if (!other.canEqual((Object) this)) return false;
            final Object this$promoCode = this.getPromoCode();
            final Object other$promoCode = other.getPromoCode();
            if (this$promoCode == null ? other$promoCode != null : !this$promoCode.equals(other$promoCode)) return false;
            if (this.getPromo_code_value() != other.getPromo_code_value()) return false;
            final Object this$promo_code_description = this.getPromo_code_description();
            final Object other$promo_code_description = other.getPromo_code_description();
            if (this$promo_code_description == null ? other$promo_code_description != null : !this$promo_code_description.equals(other$promo_code_description)) return false;
            final Object this$order_minimum_amount = this.getOrder_minimum_amount();
            final Object other$order_minimum_amount = other.getOrder_minimum_amount();
            if (this$order_minimum_amount == null ? other$order_minimum_amount != null : !this$order_minimum_amount.equals(other$order_minimum_amount)) return false;
            if (this.getPromo_code_value_type() != other.getPromo_code_value_type()) return false;
            final Object this$promo_percentage_maximum_discount = this.getPromo_percentage_maximum_discount();
            final Object other$promo_percentage_maximum_discount = other.getPromo_percentage_maximum_discount();
            if (this$promo_percentage_maximum_discount == null ? other$promo_percentage_maximum_discount != null : !this$promo_percentage_maximum_discount.equals(other$promo_percentage_maximum_discount)) return false;
            return true;
        }

        public int hashCode() {
            // Folds the same six fields that equals compares, in the same order, so equal entries
            // hash alike. It starts at 1, then for each field multiplies by 59 and adds the
            // field's hash: 43 for null, or the int itself for primitives. The int arithmetic may
            // wrap around without error.
            final int PRIME = 59;
            int result = 1;
            final Object $promoCode = this.getPromoCode();
            result = result * PRIME + ($promoCode == null ? 43 : $promoCode.hashCode());
            result = result * PRIME + this.getPromo_code_value();
            final Object $promo_code_description = this.getPromo_code_description();
            result = result * PRIME + ($promo_code_description == null ? 43 : $promo_code_description.hashCode());
            final Object $order_minimum_amount = this.getOrder_minimum_amount();
            result = result * PRIME + ($order_minimum_amount == null ? 43 : $order_minimum_amount.hashCode());
            result = result * PRIME + this.getPromo_code_value_type();
            final Object $promo_percentage_maximum_discount = this.getPromo_percentage_maximum_discount();
            result = result * PRIME + ($promo_percentage_maximum_discount == null ? 43 : $promo_percentage_maximum_discount.hashCode());
            return result;
        }

        /**
         * Prints every field through its getter; a null field appears as the text null rather than
         * failing.
         */
        public String toString() {
            return "CoupanList.DataBean(promoCode=" + this.getPromoCode() + ", promo_code_value=" + this.getPromo_code_value() + ", promo_code_description=" + this.getPromo_code_description() + ", order_minimum_amount=" + this.getOrder_minimum_amount() + ", promo_code_value_type=" + this.getPromo_code_value_type() + ", promo_percentage_maximum_discount=" + this.getPromo_percentage_maximum_discount() + ")";
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CoupanList;
    }



    /**
     * Compares result, message and data null-safely; the data lists match only when they have the
     * same size and pairwise-equal DataBean entries in the same order.
     */
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CoupanList)) return false;
        final CoupanList other = (CoupanList) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    
    /**
     * Worked value: with result, message and data all null, the steps give 1*59+43=102,
     * 102*59+43=6061, then 6061*59+43=357642. A non-null list contributes List.hashCode, which
     * depends on each DataBean hash.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result1 = 1;
        final Object $result = this.getResult();
        result1 = result1 * PRIME + ($result == null ? 43 : $result.hashCode());
        final Object $message = this.getMessage();
        result1 = result1 * PRIME + ($message == null ? 43 : $message.hashCode());
        final Object $data = this.getData();
        result1 = result1 * PRIME + ($data == null ? 43 : $data.hashCode());
        return result1;
    }

    
    /**
     * For standard list types the data list prints through its own toString, which calls
     * DataBean.toString for each entry.
     */
    public String toString() {
        return "CoupanList(result=" + this.getResult() + ", message=" + this.getMessage() + ", data=" + this.getData() + ")";
    }
}
