package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * A page of the user's past rides and the link to the next page.
 */
@Data
public class ModelFragmentPastRides extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<BookingDataBean> booking_data;
        private ExtraDataBean extra_data;

        @Data
        public static class BookingDataBean {

            private String booking_id;
            private String circular_image;
            private String highlighted_text;
            private String highlighted_small_text;
            private String pick_text;
            private boolean pick_visibility;
            private String drop_location;
            private boolean drop_visibility;
            private String value_text;
            private String status_text;
            private String vehicle_type;
        }

        @Data
        public static class ExtraDataBean {

            private String next_url;
        }
    }
}
