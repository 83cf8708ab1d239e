package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import java.util.List;

import lombok.Data;

/**
 * Chat of a ride with its driver.
 */
@Data
public class ModelViewChat extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private List<ChatBean> chat;

        @Data
        public static class ChatBean {

            private String message;
            private String sender;
            private long timestamp;
        }
    }
}
