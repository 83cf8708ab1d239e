/*
 * Carries one order's details: result, message and version strings wrap a DataBean that describes
 * the order itself. DataBean nests a ReceiptBean of amount strings, an ArrActionBean of cancel and
 * tracking flags, and a cancel_receipt block of cancellation display values. It also holds a list
 * of ProductDataBean lines, each of which can carry a list of ArrayOption entries. Every level is
 * a mutable holder with getters and setters. Amount and price fields are kept as strings, so any
 * sums or comparisons need parsing by the caller. Only ArrayOption defines value equality; the
 * other classes keep Object's identity-based equals and hashCode.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import java.util.List;

public class FoodOrderDetails {

    private String result;
    private String message;
    private DataBean data;
    /**
     * Version string sits beside result and message at the top level, outside the nested DataBean.
     */
    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order record. Its int fields, such as order_id, order_no and total_items, read as 0 when
     * never set, and object fields read as null; nothing here checks their ranges.
     */
    public static class DataBean {

        private int order_id;
        private int order_no;
        private String pickup;
        private String drop_off;
        private String order_date;
        private int total_items;
        private String currency;
        private String option_amount;
        private String order_status;
        /**
         * Receipt, action flags and product list may each be null when never set; the getters
         * return them as stored, so readers should check before walking into them.
         */
        private ReceiptBean receipt;
        private ArrActionBean arr_action;
        private List<ProductDataBean> product_data;
        /**
         * Boxed Boolean, so it can be null as well as true or false; unboxing a null, as in if
         * (getTime_charges_enable()), throws NullPointerException.
         */
        private Boolean time_charges_enable;
        private String time_charges_placeholder;
        /**
         * Field and nested type share the name cancel_receipt, and the declaration spells the type
         * out in full. Java still tells the two apart because type names and field names live in
         * separate namespaces, which is why the accessors below can use the bare name as a type.
         */
        private com.drarovel.all_in_one.common.food_grocery.data.remote.model.FoodOrderDetails.DataBean.cancel_receipt cancel_receipt;

        private String otp_for_pickup;

        public String getOtp_for_pickup() {
            return otp_for_pickup;
        }

        public void setOtp_for_pickup(String otp_for_pickup) {
            this.otp_for_pickup = otp_for_pickup;
        }

        /**
         * No setter is declared for this field or for time_charges_placeholder, so code using
         * these accessors can read them but not change them.
         */
        public Boolean getTime_charges_enable() {
            return time_charges_enable;
        }

        public String getTime_charges_placeholder() {
            return time_charges_placeholder;
        }

        /**
         * Returns the nested block, or null when none was set; callers reading its flags should
         * check for null first.
         */
        public  cancel_receipt getCancel_receipt() {
            return cancel_receipt;
        }

        public void setCancel_receipt( cancel_receipt cancel_receipt) {
            this.cancel_receipt = cancel_receipt;
        }

        public int getOrder_id() {
            return order_id;
        }

        public  int getOrder_no() {
            return order_no;
        }

        public void setOrder_no(int order_no) {
            this.order_no = order_no;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getPickup() {
            return pickup;
        }

        public void setPickup(String pickup) {
            this.pickup = pickup;
        }

        public String getDrop_off() {
            return drop_off;
        }

        public void setDrop_off(String drop_off) {
            this.drop_off = drop_off;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public int getTotal_items() {
            return total_items;
        }

        public void setTotal_items(int total_items) {
            this.total_items = total_items;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getOption_amount() {
            return option_amount;
        }

        public void setOption_amount(String option_amount) {
            this.option_amount = option_amount;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public ReceiptBean getReceipt() {
            return receipt;
        }

        public void setReceipt(ReceiptBean receipt) {
            this.receipt = receipt;
        }

        public ArrActionBean getArr_action() {
            return arr_action;
        }

        public void setArr_action(ArrActionBean arr_action) {
            this.arr_action = arr_action;
        }

        /**
         * Returns the stored list itself, not a copy, so callers that add or remove lines change
         * this order object.
         */
        public List<ProductDataBean> getProduct_data() {
            return product_data;
        }

        public void setProduct_data(List<ProductDataBean> product_data) {
            this.product_data = product_data;
        }

        /**
         * Amounts are kept as strings exactly as assigned; any totals or comparisons need a null
         * and format check before parsing.
         */
        public static class ReceiptBean {

            private String cart_amount;
            private String delivery_amount;
            private String total_amount;
            private String discount_amount;
            private String tax;
            private String time_charges;
            private String tip_amount;

            /**
             * Like time_charges_enable, this field has a getter but no setter.
             */
            public String getTime_charges() {
                return time_charges;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(String discount_amount) {
                this.discount_amount = discount_amount;
            }

            public String getCart_amount() {
                return cart_amount;
            }

            public void setCart_amount(String cart_amount) {
                this.cart_amount = cart_amount;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public String getTip_amount() {
                return tip_amount;
            }

            public void setTip_amount(String tip_amount) {
                this.tip_amount = tip_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getDelivery_amount() {
                return delivery_amount;
            }

            public void setDelivery_amount(String delivery_amount) {
                this.delivery_amount = delivery_amount;
            }

            public String getTax() {
                return tax;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }
        }

        /**
         * Action flags for the order; the two booleans are primitives and read as false when never
         * set, while cancel_text reads as null.
         */
        public static class ArrActionBean {

            private boolean cancel_order;
            private String cancel_text;
            private boolean tracking;


            public boolean isCancel_order() {
                return cancel_order;
            }


            public void setCancel_order(boolean cancel_order) {
                this.cancel_order = cancel_order;
            }

            public String getCancel_text() {
                return cancel_text;
            }

            public void setCancel_text(String cancel_text) {
                this.cancel_text = cancel_text;
            }

            public boolean isTracking() {
                return tracking;
            }

            public void setTracking(boolean tracking) {
                this.tracking = tracking;
            }
        }

        /**
         * Lower-case class name, the same as the field that holds it in DataBean. Its visibility
         * flag defaults to false, and its three text fields default to null.
         */
        public static class cancel_receipt {
            private  boolean cancel_receipt_visibility;
           private String cancelled_tital;
          private   String  cancelled_charges;
           private String cancelled_bottom_text;

            public  String getCancelled_tital() {
                return cancelled_tital;
            }


            public  boolean isCancel_receipt_visibility() {
                return cancel_receipt_visibility;
            }

            public void setCancel_receipt_visibility(boolean cancel_receipt_visibility) {
                this.cancel_receipt_visibility = cancel_receipt_visibility;
            }

            public  void setCancelled_tital(String cancelled_tital) {
                this.cancelled_tital = cancelled_tital;
            }

            public String getCancelled_charges() {
                return cancelled_charges;
            }

            public void setCancelled_charges(String cancelled_charges) {
                this.cancelled_charges = cancelled_charges;
            }

            public String getCancelled_bottom_text() {
                return cancelled_bottom_text;
            }

            public void setCancelled_bottom_text(String cancelled_bottom_text) {
                this.cancelled_bottom_text = cancelled_bottom_text;
            }
        }

        /**
         * One product line. quantity is a primitive int that reads 0 when unset, while prices,
         * image, title and weight unit are strings that read null when unset.
         */
        public static class ProductDataBean {

            private String title;
            private String variant_title;
            private String total_product_price;
            private String image;
            private int quantity;
            private String total_price;

            private String product_price;
            private String weight_unit;

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public String getTotal_product_price() {
                return total_product_price;
            }

            public void setTotal_product_price(String total_product_price) {
                this.total_product_price = total_product_price;
            }

            /**
             * Boxed, so it may be null and needs a check before unboxing; only a getter is
             * declared for it, and its position among the methods does not affect initialization.
             */
            private Integer food_type;

            public String getTitle() {
                return title;
            }

            public Integer getFood_type() {
                return food_type;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getVariant_title() {
                return variant_title;
            }

            public void setVariant_title(String variant_title) {
                this.variant_title = variant_title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getWeight_unit() {
                return weight_unit;
            }

            public void setWeight_unit(String weight_unit) {
                this.weight_unit = weight_unit;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            /**
             * Option entries for this line; the list reference is shared with callers of
             * getArr_option and setArr_option, and it may be null when never set.
             */
            private List<ArrayOption> arr_option;

            public List<ArrayOption> getArr_option() {
                return arr_option;
            }

            public void setArr_option(List<ArrayOption> arr_option) {
                this.arr_option = arr_option;
            }

            /**
             * The only class in this file with value equality, so lists of options can be compared
             * with List.equals or used in hash-based collections by content.
             */
            public static class ArrayOption {

                private int id;
                private String option_name;
                private String amount;

                protected boolean canEqual(final Object other) {
                    return other instanceof ArrayOption;
                }

                public boolean equals(final Object o) {
                    if (o == this) {
                        return true;
                    }
                    if (!(o instanceof ArrayOption)) {
                        return false;
                    }
                    final ArrayOption other = (ArrayOption) o;
                    // Asking the other object lets a subclass refuse equality through canEqual,
                    // which keeps equals symmetric between ArrayOption and any subclass.
                    if (!other.canEqual((Object) this)) {
                        return false;
                    }
                    if (this.getId() != other.getId()) {
                        return false;
                    }
                    final Object this$option_name = this.getOption_name();
                    final Object other$option_name = other.getOption_name();
                    if (this$option_name == null ? other$option_name != null : !this$option_name.equals(other$option_name)) {
                        return false;
                    }
                    final Object this$amount = this.getAmount();
                    final Object other$amount = other.getAmount();
                    // amount is compared as text, so "5" and "5.00" count as different even if
                    // they denote the same sum.
                    if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) {
                        return false;
                    }
                    return true;
                }

                
                /**
                 * Uses the same fields as equals, so equal options share a hash. Example for id 3
                 * with null option_name and amount: 1*59+3=62, 62*59+43=3701, 3701*59+43=218402.
                 */
                public int hashCode() {
                    final int PRIME = 59;
                    int result = 1;
                    result = result * PRIME + this.getId();
                    final Object $option_name = this.getOption_name();
                    result = result * PRIME + ($option_name == null ? 43 : $option_name.hashCode());
                    final Object $amount = this.getAmount();
                    result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
                    return result;
                }

                public void setAmount(String amount) {
                    this.amount = amount;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOption_name(String option_name) {
                    this.option_name = option_name;
                }

                
                /**
                 * Builds a single line with every field; nulls print as the word null.
                 */
                public String toString() {
                    return "FoodOrderDetails.DataBean.ProductDataBean.ArrayOption(id=" + this.getId() + ", option_name=" + this.getOption_name() + ", amount=" + this.getAmount() + ")";
                }

                public int getId() {
                    return id;
                }

                public String getOption_name() {
                    return option_name;
                }

                public String getAmount() {
                    return amount;
                }
            }
        }
    }
}
