package com.drarovel.all_in_one.taxi.models.delivery.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Kinds of goods a delivery can carry and the units to count them in.
 */
@Data
public class ModelResponsePackageList implements Serializable {

    private String result;
    private String message;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private List<CategoriesBean> categories;
        private List<UnitBean> unit;

        @Data
        public static class CategoriesBean implements Serializable {

            private int id;
            private String name;
        }

        @Data
        public static class UnitBean implements Serializable {

            private int id;
            private String name;
        }
    }
}
