/*
 * Holds a nested grocery home-category response: status strings wrapping a list of titled
 * sections, each holding a list of item entries, with Lombok generating accessors, equals,
 * hashCode and toString.
 */
package com.drarovel.all_in_one.grocery.data.remote.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
public class GroceryHomeCategory {

    private String version;
    private String result;
    private String message;
    private List<DataBean> data;
    @Data
    @EqualsAndHashCode
    public static class DataBean {

        private String cell_title;
        private List<CellContentsBean> cell_contents;

        @Data
        @EqualsAndHashCode
        public static class CellContentsBean implements Serializable {
            private int id;
            private int business_segment_id;
            private String title;
            /**
             * A boxed Double, unlike the int fields, so a rating can stay null.
             */
            private Double rating;
            private String image;
            private String name;
            /**
             * Price is stored as text, apart from its currency.
             */
            private String price;
            private int count;
            private String weight_unit;
            private String currency;
        }
    }
}
