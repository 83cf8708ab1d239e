/*
 * Holds the reply to an order placement: result and message strings plus a DataBean carrying two
 * int values, an order id and an order status. Both levels are mutable holders with getters and
 * setters. Both define value equality, hash codes and toString over all their fields, and the
 * outer methods defer to the nested ones for data. Two responses are therefore equal when result,
 * message, order id and status all match, with nulls matching nulls.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

public class PlaceOrderResponse {

    private String result;
    private String message;
    private DataBean data;

    
    /**
     * A subclass can override this to refuse equality; equals consults the other object's version,
     * not its own.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof PlaceOrderResponse;
    }

    
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlaceOrderResponse)) {
            return false;
        }
        final PlaceOrderResponse other = (PlaceOrderResponse) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        final Object this$result = this.getResult();
        final Object other$result = other.getResult();
        if (this$result == null ? other$result != null : !this$result.equals(other$result)) {
            return false;
        }
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) {
            return false;
        }
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // data is compared through DataBean.equals, so two responses with separate but field-equal
        // DataBean objects still match.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) {
            return false;
        }
        return true;
    }

    
    /**
     * Combines the same three fields as equals, with multiplier 59 and 43 for null. A non-null
     * data adds DataBean.hashCode, for example 3778 for order id 5 and status 2.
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(String result) {
        this.result = result;
    }

    
    public String toString() {
        return "PlaceOrderResponse(result=" + this.getResult() + ", message=" + this.getMessage() + ", data=" + this.getData() + ")";
    }

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Both fields are primitive ints that read 0 when never set, so an unset id cannot be told
     * apart from an id of 0.
     */
    public static class DataBean {

        private int order_id;
        private int order_status;

        
        protected boolean canEqual(final Object other) {
            return other instanceof DataBean;
        }

        
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof DataBean)) {
                return false;
            }
            final DataBean other = (DataBean) o;
            if (!other.canEqual((Object) this)) {
                return false;
            }
            if (this.getOrder_id() != other.getOrder_id()) {
                return false;
            }
            if (this.getOrder_status() != other.getOrder_status()) {
                return false;
            }
            return true;
        }

        
        /**
         * Worked value for order_id 5 and order_status 2: 1*59+5=64, then 64*59+2=3778. Large ids
         * can overflow int and wrap without error.
         */
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getOrder_id();
            result = result * PRIME + this.getOrder_status();
            return result;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        
        /**
         * Prints both numbers; no null case arises because both fields are primitive.
         */
        public String toString() {
            return "PlaceOrderResponse.DataBean(order_id=" + this.getOrder_id() + ", order_status=" + this.getOrder_status() + ")";
        }

        public int getOrder_id() {
            return order_id;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
