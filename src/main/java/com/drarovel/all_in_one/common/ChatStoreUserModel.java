package com.drarovel.all_in_one.common;

import java.util.List;

import lombok.Data;

/**
 * Chat of an order with the store: the other side's name and image, and the messages so far.
 */
@Data
public class ChatStoreUserModel extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private String user_name;
        private String user_image;
        private List<ChatBean> chat;

        @Data
        public static class ChatBean {

            private String message;
            private String sender;
            private long timestamp;
        }
    }
}
