package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

/**
 * One handyman order: its status, provider, services and payment.
 */
public class ModelSpecificOrderDetail extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int order_id;
        /**
         * Order status code; the details screen chooses what to show by it.
         */
        private int status;
        private String order_status;
        private String order_otp;
        private boolean is_rated;
        private String segment_name;
        private String booking_date;
        private String slot_time_text;
        private String drop_location;
        private String currency;
        private String first_name;
        private String last_name;
        private String profile_image;
        private ArrActionBean arrActionBean;
        private PaymentDetailBean payment_detail;
        private List<ServiceTypeBean> service_type;

        public int getOrder_id() {
            return order_id;
        }

        public int getStatus() {
            return status;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrder_otp() {
            return order_otp;
        }

        public boolean isIs_rated() {
            return is_rated;
        }

        public String getSegment_name() {
            return segment_name;
        }

        public String getBooking_date() {
            return booking_date;
        }

        public String getSlot_time_text() {
            return slot_time_text;
        }

        public String getDrop_location() {
            return drop_location;
        }

        public String getCurrency() {
            return currency;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getLast_name() {
            return last_name;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public ArrActionBean getArrActionBean() {
            return arrActionBean;
        }

        public PaymentDetailBean getPayment_detail() {
            return payment_detail;
        }

        public List<ServiceTypeBean> getService_type() {
            return service_type;
        }

        public static class ArrActionBean {

            private boolean cancel;
            private boolean pay;

            public boolean isCancel() {
                return cancel;
            }

            public boolean isPay() {
                return pay;
            }

            public void setPay(boolean pay) {
                this.pay = pay;
            }
        }

        public static class PaymentDetailBean {

            private String cart_amount;
            private String discount_amount;
            private String tax;
            private String minimum_booking_amount;
            private boolean minimum_booking_amount_payment_status;
            private String final_amount_paid;
            private String total_pending_amount;
            private String pending_message;
            private boolean paid_status;
            private List<AddtionalAmountBean> addtional_amount;

            public String getCart_amount() {
                return cart_amount;
            }

            public String getDiscount_amount() {
                return discount_amount;
            }

            public String getTax() {
                return tax;
            }

            public String getMinimum_booking_amount() {
                return minimum_booking_amount;
            }

            public boolean isMinimum_booking_amount_payment_status() {
                return minimum_booking_amount_payment_status;
            }

            public String getFinal_amount_paid() {
                return final_amount_paid;
            }

            public String getTotal_pending_amount() {
                return total_pending_amount;
            }

            public String getPending_message() {
                return pending_message;
            }

            public boolean isPaid_status() {
                return paid_status;
            }

            public List<AddtionalAmountBean> getAddtional_amount() {
                return addtional_amount;
            }

            public static class AddtionalAmountBean {

                private String key;
                private String value;

                public String getKey() {
                    return key;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        public static class ServiceTypeBean {

            private String name;
            private String amount;

            public String getName() {
                return name;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
