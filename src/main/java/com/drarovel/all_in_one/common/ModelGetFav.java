/*
 * Maps a JSON reply holding a version, a result, a message and a list of entries into Java objects
 * through Gson. Lombok's @Data adds the getters, setters, equals, hashCode and toString for both
 * classes.
 */
package com.drarovel.all_in_one.common;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class ModelGetFav {

    @SerializedName("version")
    private String version;
    @SerializedName("result")
    private String result;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Builds a new Gson on each call. Malformed JSON throws JsonSyntaxException, and a null input
     * gives null.
     */
    public static ModelGetFav objectFromData(String str) {

        return new Gson().fromJson(str, ModelGetFav.class);
    }

    @Data
    public static class DataDTO {

        @SerializedName("business_segment_id")
        private Integer businessSegmentId;
        @SerializedName("title")
        private String title;
        @SerializedName("time")
        private String time;
        @SerializedName("amount")
        private String amount;
        @SerializedName("amount_for")
        private String amountFor;
        @SerializedName("currency")
        private String currency;
        @SerializedName("style")
        private List<String> style;
        /**
         * Typed as Object, so Gson keeps whatever JSON form arrives. For example, a string stays a
         * String, a number becomes a Double, and an object becomes a map.
         */
        @SerializedName("open_time")
        private Object openTime;
        @SerializedName("close_time")
        private Object closeTime;
        @SerializedName("rating")
        private String rating;
        @SerializedName("distance")
        private String distance;
        @SerializedName("image")
        private String image;
        @SerializedName("is_business_segment_open")
        private Boolean isBusinessSegmentOpen;

        /**
         * Parses one entry on its own, without the outer wrapper.
         */
        public static DataDTO objectFromData(String str) {

            return new Gson().fromJson(str, DataDTO.class);
        }
    }
}
