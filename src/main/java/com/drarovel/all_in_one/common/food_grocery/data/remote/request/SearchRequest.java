/*
 * Gson request body for a search, holding a segment id, the search text, coordinates and an
 * is_search int. The constructor sets every field, and afterwards only search_text can be read or
 * replaced, through its getter and setter.
 */
package com.drarovel.all_in_one.common.food_grocery.data.remote.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchRequest
{

    @SerializedName("segment_id")
    @Expose
    public int segment_id;

    @SerializedName("search_text")
    @Expose
    private String search_text;

    @SerializedName("latitude")
    @Expose
    private double latitude;

    @SerializedName("longitude")
    @Expose
    private double longitude;

    @SerializedName("is_search")
    @Expose
    private int is_search;

    public void setSearch_text(String search_text) {
        this.search_text = search_text;
    }

    public String getSearch_text() {
        return search_text;
    }

    /**
     * In the parameter order the coordinates and is_search come before the search text.
     */
    public SearchRequest(int segment_id, double latitude, double longitude, int is_search, String search_text) {
        this.segment_id = segment_id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.is_search = is_search;
        this.search_text = search_text;
    }

}
