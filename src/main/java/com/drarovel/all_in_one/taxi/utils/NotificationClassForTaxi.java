package com.drarovel.all_in_one.taxi.utils;

import lombok.Data;

/**
 * Body of a taxi push message: its type (CHAT, CANCEL_RIDE, ACCEPT_BOOKING, ...) and the ride
 * data that goes with it.
 */
@Data
public class NotificationClassForTaxi {

    private String notification_type;
    private SegmentData segment_data;

    @Data
    public static class SegmentData {
        private String booking_id;
        private String message;
        private String sender;
        private String username;
        private long timestamp;
    }
}
