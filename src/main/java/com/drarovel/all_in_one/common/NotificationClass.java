package com.drarovel.all_in_one.common;

import lombok.Data;

/**
 * Body of a push notification about a food, grocery or handyman order.
 */
@Data
public class NotificationClass {

    private String notification_type;
    private String segment_type;
    private int segment_group_id;
    private Integer segment_sub_group;
    private SegmentDataBean segment_data;

    @Data
    public static class SegmentDataBean {

        private int order_id;
        private String order_status;
        private int type;
        private boolean order_delivered;
        private int segment_id;
        private String slug;
    }
}
