package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * The chat message just sent.
 */
@Data
public class ModelSendMessage {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean {

        private ModelViewChat.DataBean.ChatBean chat;
    }
}
