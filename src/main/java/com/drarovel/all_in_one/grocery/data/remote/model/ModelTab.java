/*
 * Response with result, message and a list of serializable entries, each an id and category name;
 * Lombok supplies the accessors.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ModelTab
{

    private String result;
    private String message;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable
    {
        private int id;
        private String category_name;
    }
}
