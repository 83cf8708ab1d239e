/*
 * Holds one paged response of nearby providers. The envelope carries result, message and paging
 * data, each DataBean is one provider with location, pricing and favourite state, and each
 * ServiceTypeBean is a priced service that provider offers. Lombok's @Data generates getters,
 * setters, equals, hashCode and toString for all three classes.
 */
package com.drarovel.all_in_one.handyman.Models;

import java.util.List;

import lombok.Data;

/**
 * Providers of a handyman segment near the user, one page at a time.
 */
@Data
public class ModelProfileList {

    private String result;
    private String message;
    private Integer limit;
    private String next_page_url;
    private Integer total_pages;
    private Integer current_page;
    private List<DataBean> data;

    @Data
    public static class DataBean {

        private Integer id;
        private String first_name;
        private String last_name;
        private String distance;
        private String is_favourite;
        private String rating;
        private String time_range;
        private String current_latitude;
        private String current_longitude;
        private String image;
        private Integer segment_price_card_id;
        /**
         * Provider-level amounts are Double, while a service type's amount below is Integer.
         */
        private Double hourly_amount;
        private Double minimum_booking_amount;
        private String min_bill_description;
        private String price_type_text;
        private String price_type_slug;
        private String currency;
        private List<ServiceTypeBean> service_type;

        @Data
        public static class ServiceTypeBean {

            private Integer id;
            private String name;
            private Integer amount;
            private Integer segment_price_card_detail_id;
        }
    }
}
