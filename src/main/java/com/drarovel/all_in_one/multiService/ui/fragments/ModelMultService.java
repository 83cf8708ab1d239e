/*
 * Holds a tree of plain values: a result string and a message, then a list of sections, each with
 * a title, an extra title text and a list of cells. A cell carries ids, display text, an image
 * string, open and close times, rating, pricing fields and its own list of services. Every level
 * implements Serializable, so the whole tree can go through Java serialization as long as the
 * lists placed in it are serializable too. No method computes anything: each getter returns the
 * stored reference and each setter replaces it. BannersAdapter reads a cell's image through
 * getImage.
 */
package com.drarovel.all_in_one.multiService.ui.fragments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top level of the tree; its three fields have getters and setters that store and return
 * references without copying or checking them.
 */
public class ModelMultService implements Serializable {

    /**
     * Starts as the string "0" rather than null, so a caller reading it before setResult gets "0".
     */
    private String result = "0";
    private String message;
    /**
     * Defaults to an empty ArrayList, which is serializable, so a fresh instance can be iterated
     * and serialized without a null list.
     */
    private List<DataBean> data = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this
     * model.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given reference as is; passing null makes later getData calls return null instead
     * of the empty default.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One section of the data list. Unlike the top level, cell_contents has no default, so
     * getCell_contents returns null until it is set.
     */
    public static class DataBean implements Serializable {

        private String cell_title;
        private List<CellContentsBean> cell_contents;
        /**
         * Only the title text has an empty-string default; cell_title stays null until set.
         */
        private String cell_title_text = "" ;
        public String getCell_title() {
            return cell_title;
        }

        public String getCell_title_text() {
            return cell_title_text;
        }

        public void setCell_title_text(String cell_title_text) {
            this.cell_title_text = cell_title_text;
        }

        public void setCell_title(String cell_title) {
            this.cell_title = cell_title;
        }

        public List<CellContentsBean> getCell_contents() {
            return cell_contents;
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show up here.
         */
        public void setCell_contents(List<CellContentsBean> cell_contents) {
            this.cell_contents = cell_contents;
        }

        /**
         * One cell of a section. It declares only the twenty-argument constructor, so Java
         * supplies no no-argument one and code creating a cell must pass all twenty values in
         * order.
         */
        public static class CellContentsBean implements Serializable {
            /**
             * Copies each argument into its same-named field with no checks, so null strings, a
             * null list and null boxed ids are kept as given; several neighbouring parameters
             * share a type, such as open_time and close_time or amount and currency, so swapping
             * them still compiles.
             */
            public CellContentsBean(int id, int business_segment_id, String title, String name, String image,
                                    String redirect_url, int price_card_owner, Integer segment_group_id,
                                    Integer segment_sub_group,Integer is_coming_soon , String amount_for, String open_time,
                                    String close_time, String rating, boolean is_business_segment_open, String distance,
                                    String time, String amount, String currency, List<ArrServicesBean> arr_services) {
                this.id = id;
                this.business_segment_id = business_segment_id;
                this.title = title;
                this.name = name;
                this.image = image;
                this.redirect_url = redirect_url;
                this.price_card_owner = price_card_owner;
                this.segment_group_id = segment_group_id;
                this.segment_sub_group = segment_sub_group;
                this.is_coming_soon = is_coming_soon ;
                this.amount_for = amount_for;
                this.open_time = open_time;
                this.close_time = close_time;
                this.rating = rating;
                this.is_business_segment_open = is_business_segment_open;
                this.distance = distance;
                this.time = time;
                this.amount = amount;
                this.currency = currency;
                this.arr_services = arr_services;
            }

            /**
             * id, business_segment_id and price_card_owner are primitive ints and can never be
             * null, unlike the three boxed fields below.
             */
            private int id;
            private int business_segment_id;
            private String title;
            private String name;
            private String image;
            private String redirect_url;
            private int price_card_owner;
            /**
             * segment_group_id, segment_sub_group and is_coming_soon are boxed Integers and may be
             * null; their getters return that null, and unboxing it into an int throws
             * NullPointerException.
             */
            private Integer segment_group_id;
            private Integer segment_sub_group;
            private Integer is_coming_soon;
            private String amount_for;
            private String open_time;
            private String close_time;
            /**
             * Rating, distance, time and amount are kept as strings, so any arithmetic or sorting
             * needs the caller to parse them and handle text that is not a number.
             */
            private String rating;
            private boolean is_business_segment_open;
            private String distance;
            private String time;
            private String amount;
            private String currency;
            private List<ArrServicesBean> arr_services;

            public int getBusiness_segment_id() {
                return business_segment_id;
            }

            public String getAmount_for() {
                return amount_for;
            }

            public void setAmount_for(String amount_for) {
                this.amount_for = amount_for;
            }

            public String getOpen_time() {
                return open_time;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }

            public String getClose_time() {
                return close_time;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public String getRating() {
                return rating;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public boolean isIs_business_segment_open() {
                return is_business_segment_open;
            }

            public void setIs_business_segment_open(boolean is_business_segment_open) {
                this.is_business_segment_open = is_business_segment_open;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setBusiness_segment_id(int business_segment_id) {
                this.business_segment_id = business_segment_id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            /**
             * Returns the stored list reference, which is null if the constructor or setter
             * received null.
             */
            public List<ArrServicesBean> getArr_services() {
                return arr_services;
            }

            public void setArr_services(List<ArrServicesBean> arr_services) {
                this.arr_services = arr_services;
            }

            /**
             * Returns the boxed value unchanged; comparing two such Integers with == compares
             * references, so compare with equals or unbox after a null check.
             */
            public Integer getIs_coming_soon() {
                return is_coming_soon;
            }

            public String getRedirect_url() {
                return redirect_url;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            public void setIs_coming_soon(Integer is_coming_soon) {
                this.is_coming_soon = is_coming_soon;
            }

            public Integer getSegment_group_id() {
                return segment_group_id;
            }

            public void setSegment_group_id(Integer segment_group_id) {
                this.segment_group_id = segment_group_id;
            }

            public int getPrice_card_owner() {
                return price_card_owner;
            }

            public void setPrice_card_owner(int price_card_owner) {
                this.price_card_owner = price_card_owner;
            }

            public Integer getSegment_sub_group() {
                return segment_sub_group;
            }

            public void setSegment_sub_group(Integer segment_sub_group) {
                this.segment_sub_group = segment_sub_group;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * This string is what BannersAdapter hands to Glide; it is returned as stored, with no
             * check that it is non-null or non-empty.
             */
            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        /**
         * One service inside a cell's arr_services list. It declares no constructor, so it has
         * Java's implicit no-argument one and its fields start at 0 or null until set.
         */
        public static class ArrServicesBean implements Serializable {

            private int id;
            private int segment_id;
            private String serviceName;
            private String service_icon;
            private String locale_service_name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSegment_id() {
                return segment_id;
            }

            public void setSegment_id(int segment_id) {
                this.segment_id = segment_id;
            }

            public String getServiceName() {
                return serviceName;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public String getService_icon() {
                return service_icon;
            }

            public void setService_icon(String service_icon) {
                this.service_icon = service_icon;
            }

            /**
             * Stores and returns the value only; nothing falls back to serviceName when it is
             * null.
             */
            public String getLocale_service_name() {
                return locale_service_name;
            }

            public void setLocale_service_name(String locale_service_name) {
                this.locale_service_name = locale_service_name;
            }
        }
    }
}
