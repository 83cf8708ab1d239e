package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

import lombok.Data;

/**
 * The chat message just sent.
 */
@Data
public class ModelSendMessage extends Response {

    private DataBean data;

    @Data
    public static class DataBean {

        private ModelViewChat.DataBean.ChatBean chat;
    }
}
