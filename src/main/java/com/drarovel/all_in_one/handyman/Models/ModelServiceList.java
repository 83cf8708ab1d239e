package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Services a segment offers with their prices; a chosen service is kept in the cart table as an ArrServicesBean.
 */
public class ModelServiceList extends Response {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int segment_price_id;
        private String price_type_slug;
        private String price_type_text;
        private String currency;
        private Double hourly_amount;
        private double minimum_booking_amount;
        private String min_bill_description;
        private List<ArrServicesBean> arr_services;

        public int getSegment_price_id() {
            return segment_price_id;
        }

        public String getPrice_type_slug() {
            return price_type_slug;
        }

        public String getPrice_type_text() {
            return price_type_text;
        }

        public String getCurrency() {
            return currency;
        }

        public Double getHourly_amount() {
            return hourly_amount;
        }

        public double getMinimum_booking_amount() {
            return minimum_booking_amount;
        }

        public String getMin_bill_description() {
            return min_bill_description;
        }

        public List<ArrServicesBean> getArr_services() {
            return arr_services;
        }

        public static class ArrServicesBean implements Serializable {

            private int id;
            private String name;
            private double amount;
            private int count;
            private String currency;
            private String price_type;
            private Double hourly_charges;
            private Integer segment_price_card_detail_id;
            private int provider_id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getPrice_type() {
                return price_type;
            }

            public void setPrice_type(String price_type) {
                this.price_type = price_type;
            }

            public Double getHourly_charges() {
                return hourly_charges;
            }

            public void setHourly_charges(Double hourly_charges) {
                this.hourly_charges = hourly_charges;
            }

            public Integer getSegment_price_card_detail_id() {
                return segment_price_card_detail_id;
            }

            public void setSegment_price_card_detail_id(Integer segment_price_card_detail_id) {
                this.segment_price_card_detail_id = segment_price_card_detail_id;
            }

            public int getProvider_id() {
                return provider_id;
            }

            public void setProvider_id(int provider_id) {
                this.provider_id = provider_id;
            }
        }
    }
}
