/*
 * Models a cart reply: a result and message plus a DataBean that carries the ids, the receipt
 * totals, the cancel text, the product lines, the payment methods, the stock and tip flags, the
 * time slots and a slot selection. Lombok @Data writes the accessors for most classes. Selection,
 * TimeSlotDetailsBean and ServiceTimeSlotBean have only hand-written accessors. Product lines and
 * payment methods override equals and hashCode, so List equality, contains and hashing compare
 * them by chosen fields. Each of the two also has equalsById, which matches on the id alone.
 * DataBean and every type nested inside it implement Serializable.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.model;

import android.util.Log;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class CartResponse {
    /**
     * result : string
     * message : string
     * data : {"id":0,"segment_id":0,"merchant_id":0,"user_id":0,"promo_code_id":0,"time_charges_enable":true,"time_charges_placeholder":"string","receipt":{"quantity":0,"total_amount":"string","discount_amount":"string","tax_amount":"string","delivery_charge":"string","final_amount":"string","currency":"string","time_charges":"string","coupan_applied":true},"cancel_text":{"cancel_order":true,"header":"string","body":"string"},"business_segment_id":0,"product_details":[{"product_id":0,"product_variant_id":0,"current_stock":0,"item_out_of_stock":true,"manage_inventory":0,"quantity":0,"product_price":"string","total_price":"string","product_name":"string","weight_unit":"string","currency":"string","food_type":0,"product_cover_image":"string","arr_option":[{"id":0,"option_name":"string","amount":"string"}]}],"payment_method":[{"id":0,"startpoint":0,"endpoint":0,"name":"string","card_id":"","icon":"string"}],"cart_out_of_stock":true}
     */

    private String result;
    private String message;
    /**
     * Stays null until it is set, so callers reading the cart through getData must handle a reply
     * that has no data.
     */
    private DataBean data;

    /**
     * Lombok only generates accessors that are not already written by hand, so the explicit
     * store_name, tip_status, time_slot_details and selection methods and toString are kept. Its
     * equals and hashCode cover every field, with callSuper false. The product_details and
     * payment_method lists compare through their elements' own overrides.
     */
    @Data
    @EqualsAndHashCode(callSuper = false)
    public static class DataBean implements Serializable {
        /**
         * id : 0
         * segment_id : 0
         * merchant_id : 0
         * user_id : 0
         * promo_code_id : 0
         * time_charges_enable : true
         * time_charges_placeholder : string
         * receipt : {"quantity":0,"total_amount":"string","discount_amount":"string","tax_amount":"string","delivery_charge":"string","final_amount":"string","currency":"string","time_charges":"string","coupan_applied":true}
         * cancel_text : {"cancel_order":true,"header":"string","body":"string"}
         * business_segment_id : 0
         * product_details : [{"product_id":0,"product_variant_id":0,"current_stock":0,"item_out_of_stock":true,"manage_inventory":0,"quantity":0,"product_price":"string","total_price":"string","product_name":"string","weight_unit":"string","currency":"string","food_type":0,"product_cover_image":"string","arr_option":[{"id":0,"option_name":"string","amount":"string"}]}]
         * payment_method : [{"id":0,"startpoint":0,"endpoint":0,"name":"string","card_id":"","icon":"string"}]
         * cart_out_of_stock : true
         */

        private int id;
        private int segment_id;
        private int merchant_id;
        private int user_id;
        private int promo_code_id;
        private boolean time_charges_enable;
        private String time_charges_placeholder;
        private Receipt receipt;
        /**
         * The field and its type share the name cancel_text, and Lombok exposes it as
         * getCancel_text and setCancel_text.
         */
        private cancel_text cancel_text;
        private int business_segment_id;
        private String store_name;
        private String store_address;
        private List<ProductDetailsBean> product_details;
        private List<PaymentMethod> payment_method;
        /**
         * Because this is a primitive boolean, Lombok names its getter isCart_out_of_stock, which
         * is the name toString calls.
         */
        private boolean cart_out_of_stock;

        public boolean isTip_status() {
            return tip_status;
        }

        public void setTip_status(boolean tip_status) {
            this.tip_status = tip_status;
        }

        /**
         * A primitive boolean, so it reads false until setTip_status is called.
         */
        private boolean tip_status;

        /**
         * The slots come from TimeSlotDetailsBean. Like the classes in DataBean, it is
         * Serializable, so a cart that holds a non-empty slot list can be serialized.
         */
        public List<TimeSlotDetailsBean> getTime_slot_details() {
            return time_slot_details;
        }

        public void setTime_slot_details(List<TimeSlotDetailsBean> time_slot_details) {
            this.time_slot_details = time_slot_details;
        }

        private List<TimeSlotDetailsBean>time_slot_details;

        public Selection getSelection() {
            return selection;
        }

        public void setSelection(Selection selection) {
            this.selection = selection;
        }

        /**
         * Stays null until setSelection is called. Selection does not override equals, so DataBean
         * equality compares this field by identity.
         */
        private Selection selection;
        /**
         * Starts as Boolean false rather than null. Because the type is the wrapper Boolean,
         * Lombok names its getter getUpload_prescription and not isUpload_prescription, and
         * toString depends on that name.
         */
        private Boolean upload_prescription=false;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        /**
         * Holds the user's slot choice as positions plus the chosen date text. It is
         * Serializable but has no Lombok, so only the accessors written below exist.
         */
        public static class Selection implements Serializable{
            /**
             * Both indexes start at -1 and date starts empty. Used as a list index before any
             * setter runs, -1 would throw, so a caller must test for values of 0 or more first.
             */
            int selectedDate=-1;
            int selectedTime=-1;
            String date="";

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getSelectedDate() {
                return selectedDate;
            }

            public int getSelectedTime() {
                return selectedTime;
            }

            public void setSelectedTime(int selectedTime) {
                this.selectedTime = selectedTime;
            }

            public void setSelectedDate(int selectedDate) {
                this.selectedDate = selectedDate;
            }
        }


        /**
         * Every amount is kept as the String received, so any arithmetic needs parsing first.
         * Lombok exposes the boolean coupan_applied as isCoupan_applied.
         */
        @Data
        @EqualsAndHashCode(callSuper = false)
        public static class Receipt implements Serializable {
            /**
             * quantity : 0
             * total_amount : string
             * discount_amount : string
             * tax_amount : string
             * delivery_charge : string
             * final_amount : string
             * currency : string
             * time_charges : string
             * coupan_applied : true
             */

            private int quantity;
            private String total_amount;
            private String discount_amount;
            private String tax_amount;
            private String delivery_charge;
            private String final_amount;
            private String currency;
            private String time_charges;
            private boolean coupan_applied;
        }

        /**
         * Holds whether the order can be cancelled plus the header and body text. Lombok gives it
         * value equality over these three fields.
         */
        @Data
        @EqualsAndHashCode(callSuper = false)
        public static class cancel_text implements Serializable {
            /**
             * cancel_order : true
             * header : string
             * body : string
             */

            private boolean cancel_order;
            private String header;
            private String body;
        }

        /**
         * Lombok generates no equals or hashCode here because the class defines both by hand.
         * Getters, setters and toString are still generated.
         */
        @Data
        @EqualsAndHashCode(callSuper = false)
        public static class ProductDetailsBean implements Serializable {
            /**
             * product_id : 0
             * product_variant_id : 0
             * current_stock : 0
             * item_out_of_stock : true
             * manage_inventory : 0
             * quantity : 0
             * product_price : string
             * total_price : string
             * product_name : string
             * weight_unit : string
             * currency : string
             * food_type : 0
             * product_cover_image : string
             * arr_option : [{"id":0,"option_name":"string","amount":"string"}]
             */

            private int product_id;
            private int product_variant_id;
            private int current_stock;
            private boolean item_out_of_stock;
            private int manage_inventory;
            private int quantity;
            private String product_price;
            private double total_price;
            private String product_name;
            private String weight_unit;
            private String currency;
            private int food_type;
            private String product_cover_image;
            /**
             * variant_title_heading starts as an empty string, while variant_title starts as null.
             */
            private String variant_title_heading = "";
            private String variant_title;
            /**
             * equals compares this list through Objects.equals, which matches element by element
             * and in order using ArrayOption's Lombok equals. Two nulls count as equal.
             */
            private List<ArrayOption> arr_option;
            private String discounted_price;
            private String discount;

            /**
             * Hashes exactly the four fields that equals compares, and the two must stay aligned.
             * Example: lines with product 5, variant 2, quantity 1 and no options are equal and
             * hash alike. If one line's quantity becomes 2, the lines are no longer equal, so
             * list.contains or remove with the old values will not find it.
             */
            @Override
            public int hashCode() {
                return Objects.hash(product_id, product_variant_id, quantity, arr_option);
            }

            // Reports true when product, variant, quantity and options match
            @Override
            public boolean equals(Object obj) {
                if (!(obj instanceof ProductDetailsBean)) {
                    return false;
                }

                ProductDetailsBean other = (ProductDetailsBean) obj;
                // Each comparison that gets past the type check writes an error-level log line.
                // The line shows whether the quantities differ and both quantities.
                Log.e("###CheckMy","" + (this.quantity != other.quantity) + "    " + this.quantity + "    " + other.quantity);
                // Price, name, stock and discount fields are not compared, so lines that differ
                // only there are equal.
                return this.product_id == other.product_id && this.product_variant_id == other.product_variant_id
                        && this.quantity == other.quantity && Objects.equals(this.arr_option, other.arr_option);
            }

            /**
             * Matches on product_id alone and ignores variant, quantity and options, so two
             * variants of product 5 match. dto must not be null, because its field is read
             * directly.
             */
            public boolean equalsById(ProductDetailsBean dto) {
                return this.product_id == dto.product_id;
            }

            /**
             * Lombok equality over id, option_name and amount, which product-line equality relies
             * on when it compares option lists.
             */
            @Data
            @EqualsAndHashCode(callSuper = false)
            public static class ArrayOption implements Serializable {
                /**
                 * id : 0
                 * option_name : string
                 * amount : string
                 */

                private int id;
                private String option_name;
                private String amount;
            }
        }

        /**
         * Written by hand, so Lombok does not generate one. A new DataBean field appears here only
         * if it is added by hand. Selection and TimeSlotDetailsBean have no toString of their own,
         * so they print as the class name plus a hash.
         */
        @Override
        public String toString() {
            return "CartResponse.DataBean(id=" + this.getId() + ", segment_id=" + this.getSegment_id() + ", merchant_id=" + this.getMerchant_id() + ", user_id=" + this.getUser_id() + ", promo_code_id=" + this.getPromo_code_id() + ", time_charges_enable=" + this.isTime_charges_enable() + ", time_charges_placeholder=" + this.getTime_charges_placeholder() + ", receipt=" + this.getReceipt() + ", cancel_text=" + this.getCancel_text() + ", business_segment_id=" + this.getBusiness_segment_id() + ", store_name=" + this.getStore_name() + ", store_address=" + this.getStore_address() + ", product_details=" + this.getProduct_details() + ", payment_method=" + this.getPayment_method() + ", cart_out_of_stock=" + this.isCart_out_of_stock() + ", tip_status=" + this.isTip_status() + ", time_slot_details=" + this.getTime_slot_details() + ", selection=" + this.getSelection() + ", upload_prescription=" + this.getUpload_prescription() + ")";
        }

        @Data
        public static class PaymentMethod implements Serializable {
            /**
             * id : 0
             * startpoint : 0
             * endpoint : 0
             * name : string
             * card_id :
             * icon : string
             */
            private int id;
            private int startpoint;
            private int endpoint;
            private String name;
            private String card_id;
            private String icon;
            /**
             * action and message are wrapper and reference types, so they stay null when the reply
             * leaves them out.
             */
            private Boolean action;
            private String message;

            public void setSelected_index(Boolean selected_index) {
                this.selected_index = selected_index;
            }

            /**
             * Starts false and takes part in equality and hashing. Selecting one method therefore
             * makes it unequal to an otherwise identical unselected copy, and its hash changes
             * too.
             */
            private Boolean selected_index=false;
            @Override
            public int hashCode(){
                // Hashes the same five fields that equals compares. id, startpoint, endpoint and
                // action affect neither method.
                return Objects.hash(message, card_id, icon, name, selected_index);
            }
            // Reports true only when the texts and the selection state match
            @Override
            public boolean equals(Object obj) {
                // The instanceof test also returns false for null.
                if (!(obj instanceof DataBean.PaymentMethod)) {
                    return false;
                }

                DataBean.PaymentMethod other = (DataBean.PaymentMethod) obj;

                // message goes through Objects.equals, so two null messages match. The four checks
                // after it call equals on this object's value directly.
                if(!Objects.equals(this.message, other.message)){
                    return false;
                }
                if(!this.card_id.equals(other.card_id)) {
                    return false;
                }
                if(!this.icon.equals(other.icon)) {
                    return false;
                }
                if(!this.name.equals(other.name)) {
                    return false;
                }
                if(!this.selected_index.equals(other.selected_index)) {
                    return false;
                }
                return true;


            }
            /**
             * Compares only id, so two entries with the same id match even when their card, name
             * or selection differ.
             */
            public boolean equalsById(PaymentMethod dto) {
                return this.id == dto.id;
            }

        }
    }

    /**
     * Nested directly in CartResponse rather than in DataBean. It uses no Lombok and overrides
     * neither equals nor toString, so lists of slots compare by identity.
     */
    public static class TimeSlotDetailsBean implements Serializable {
        /**
         * date : string
         * id : 0
         * segment_id : 0
         * day : 0
         * status : 0
         * day_title : Today
         * service_time_slot : [{"id":78,"service_time_slot_id":1,"from_time":"09:00","to_time":"10:00","slot_time_text":"10:00 AM","booked":false}]
         */

        private String date;
        /**
         * dateFormat is a second date string next to date, and nothing in this class fills it.
         */
        private String dateFormat;
        private int id;
        private int segment_id;
        private int day;
        private int status;
        private String day_title;
        /**
         * The bookable slots for this day, null until set.
         */
        private List<ServiceTimeSlotBean> service_time_slot;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSegment_id() {
            return segment_id;
        }

        public void setSegment_id(int segment_id) {
            this.segment_id = segment_id;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDay_title() {
            return day_title;
        }

        public void setDay_title(String day_title) {
            this.day_title = day_title;
        }

        public List<ServiceTimeSlotBean> getService_time_slot() {
            return service_time_slot;
        }

        public void setService_time_slot(List<ServiceTimeSlotBean> service_time_slot) {
            this.service_time_slot = service_time_slot;
        }

        /**
         * Holds one slot's times and display text. selected and booked are both primitive booleans
         * that read false until set.
         */
        public static class ServiceTimeSlotBean implements Serializable {
            /**
             * id : 78
             * service_time_slot_id : 1
             * from_time : 09:00
             * to_time : 10:00
             * slot_time_text : 10:00 AM
             * booked : false
             */

            private int id;
            private int service_time_slot_id;
            private String from_time;
            private String to_time;
            private String slot_time_text;
            /**
             * Set only through setSelected. It does not appear in the documented reply fields.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getService_time_slot_id() {
                return service_time_slot_id;
            }

            public void setService_time_slot_id(int service_time_slot_id) {
                this.service_time_slot_id = service_time_slot_id;
            }

            public String getFrom_time() {
                return from_time;
            }

            public void setFrom_time(String from_time) {
                this.from_time = from_time;
            }

            public String getTo_time() {
                return to_time;
            }

            public void setTo_time(String to_time) {
                this.to_time = to_time;
            }

            public String getSlot_time_text() {
                return slot_time_text;
            }

            public void setSlot_time_text(String slot_time_text) {
                this.slot_time_text = slot_time_text;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isBooked() {
                return booked;
            }

            public void setBooked(boolean booked) {
                this.booked = booked;
            }

            /**
             * Declared after its accessors. Field order has no effect on the false default.
             */
            private boolean booked;
        }
    }
}
