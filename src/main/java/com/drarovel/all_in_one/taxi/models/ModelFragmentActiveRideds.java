package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * The user's active rides, each with what its card shows.
 */
@Data
public class ModelFragmentActiveRideds extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<BookingDataBean> booking_data;

        @Data
        public static class BookingDataBean {

            private String booking_id;
            private String highlighted_text;
            private String highlighted_left_text_color;
            private String small_text;
            private String value_text;
            private String value_color;
            private String pick_text;
            private boolean pick_visibility;
            private String drop_location;
            private boolean drop_visibility;
            private String estimate_bill;
            private String status_text;
            private String status_color;
            private boolean driver_block_visibility;
            private String driver_image;
            private String driver_name;
            private String driver_rating;
        }
    }
}
