package com.drarovel.all_in_one.food.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductRequest
{
    @Expose
    @SerializedName("id")
    int id;

    public ProductRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
