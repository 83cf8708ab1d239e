package com.drarovel.all_in_one.taxi.utils;

import lombok.Data;

/**
 * Body of a push notification about a ride or its chat.
 */
@Data
public class NotificationClassForTaxi {

    private String notification_type;
    private SegmentDataBean segment_data;

    @Data
    public static class SegmentDataBean {

        private String booking_id;
        private String message;
        private String sender;
        private String username;
        private long timestamp;
    }
}
