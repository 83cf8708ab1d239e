/*
 * Holds a response envelope (version, result, message) whose data part nests titled sections, each
 * a list of item cells. Lombok @Data gives every class here getters, setters, equals, hashCode and
 * toString.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroceryHomeModel
{
    private String version;
    private String result;
    private String message;
    private ResponseBean data;

    @Data
    public static class ResponseBean
    {
        /**
         * Because this is a primitive boolean, Lombok names its getter isMulti_store. The wrapper
         * if_fav below gets getIf_fav instead and may be null.
         */
        private boolean multi_store;
        private List<DataBean> response_data;
        private int business_segment_id;
        private String next_page_url;
        private String total_pages;
        private String current_page;
        private Boolean if_fav;

        @Data
        public static class DataBean
        {
            private String cell_title;
            private List<CellContentsBean> cell_contents;

            /**
             * Only this innermost level implements Serializable, so cell items can be serialized
             * on their own; the enclosing classes do not implement it.
             */
            @Data
            public static class CellContentsBean implements Serializable
            {
                private int id;
                /**
                 * The explicit null matches the default for a String field, as with rating.
                 */
                private String type=null;
                private int product_id;
                private int manage_inventory;
                private int stock_quantity;
                private int weight_unit_id;
                private int business_segment_id;
                private String title;
                private String rating = null;
                private String image;
                private String name;
                private String redirect_url;
                private String price;
                private int count;
                private String weight_unit;
                private String currency;
                private List<String> style;
                private String product_description;
                private String ingredients;
                private String distance;
                private boolean product_availability;
                private Boolean sub_category;
            }
        }
    }
}
