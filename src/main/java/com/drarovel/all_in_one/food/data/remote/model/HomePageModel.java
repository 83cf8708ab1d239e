/*
 * Holds one paged response as plain mutable beans: a status pair (result, message), paging fields,
 * and a list of Data sections, each holding a list of CellContents entries. Every value is set
 * through setters and read back through getters, and nothing here checks or converts it. The outer
 * object compares by identity only, while Data and CellContents compare every field by value, with
 * hashCode built from the same fields so equal objects hash alike. The toString methods call down
 * the lists, so printing the outer object also prints every section and entry.
 */
package com.drarovel.all_in_one.food.data.remote.model;

import com.drarovel.all_in_one.common.Response;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level page wrapper; its fields stay null or zero until their setters are called.
 */
public class HomePageModel {
    private String result;
    private String message;
    /**
     * Paging fields are stored exactly as given, with no check that current_page lies within
     * total_pages.
     */
    private String next_page_url;
    private int total_pages;
    private int current_page;
    /**
     * Sections for the page in list order; may be null if never set, and getData then returns
     * null.
     */
    private List<Data> data;

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    @Override
    public String toString() {
        // The data part prints through List.toString, which calls Data.toString and in turn
        // CellContents.toString for every element, so output grows with the whole page.
        return "HomePageModel(result=" + this.getResult() + ", message=" + this.getMessage() + ", next_page_url=" + this.getNext_page_url() + ", total_pages=" + this.getTotal_pages() + ", current_page=" + this.getCurrent_page() + ", data=" + this.getData() + ")";
    }

    public String getResult() {
        return this.result;
    }

    public String getMessage() {
        return this.message;
    }

    public String getNext_page_url() {
        return this.next_page_url;
    }

    public int getTotal_pages() {
        return this.total_pages;
    }

    public int getCurrent_page() {
        return this.current_page;
    }

    public List<Data> getData() {
        return this.data;
    }

    /**
     * Equality is identity only, which matches the inherited Object.hashCode, so two pages with
     * the same contents are still different keys in a set or map.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    public boolean equalsById(Response response) {
        return false;
    }

    /**
     * One titled section of the page with its own list of entries; unlike the outer class it is
     * compared by value.
     */
    public static class Data {
        private String cell_title;
        private String cell_name;
        private List<CellContents> cell_contents;

        /**
         * Called by equals on the other object, so a subclass that overrides it can refuse
         * equality with a plain Data and keep equals symmetric.
         */
        protected boolean canEqual(Object other) {
            return other instanceof Data;
        }

        @Override
        public boolean equals(Object o) {
            // Same reference is equal at once; then anything that is not a Data, or whose canEqual
            // says no, is unequal before any field is read.
            if (o == this) return true;
            if (!(o instanceof Data)) return false;
            Data other = (Data) o;
            if (!other.canEqual((Object) this)) return false;
            String this$cell_title = this.getCell_title();
            String other$cell_title = other.getCell_title();
            // Null-safe comparison: two nulls match, one null against a value does not, otherwise
            // String.equals decides.
            if (this$cell_title == null ? other$cell_title != null : !this$cell_title.equals(other$cell_title))
                return false;
            String this$cell_name = this.getCell_name();
            String other$cell_name = other.getCell_name();
            if (this$cell_name == null ? other$cell_name != null : !this$cell_name.equals(other$cell_name))
                return false;
            List<CellContents> this$cell_contents = this.getCell_contents();
            List<CellContents> other$cell_contents = other.getCell_contents();
            // List.equals compares element by element in order, so the same entries in a different
            // order make the sections unequal.
            return this$cell_contents == null ? other$cell_contents == null : this$cell_contents.equals(other$cell_contents);
        }

        /**
         * Folds the three fields with multiplier 59 and uses 43 for a null field, so an all-null
         * Data hashes to ((1*59+43)*59+43)*59+43 = 357642.
         */
        @Override
        public int hashCode() {
            int result = 1;
            String $cell_title = this.getCell_title();
            result = result * 59 + ($cell_title == null ? 43 : $cell_title.hashCode());
            String $cell_name = this.getCell_name();
            result = result * 59 + ($cell_name == null ? 43 : $cell_name.hashCode());
            List<CellContents> $cell_contents = this.getCell_contents();
            // Because the list hash comes from its elements, changing an entry inside a Data that
            // is already in a HashSet or HashMap leaves it filed under the old hash.
            result = result * 59 + ($cell_contents == null ? 43 : $cell_contents.hashCode());
            return result;
        }

        public void setCell_contents(List<CellContents> cell_contents) {
            this.cell_contents = cell_contents;
        }

        public void setCell_name(String cell_name) {
            this.cell_name = cell_name;
        }

        public void setCell_title(String cell_title) {
            this.cell_title = cell_title;
        }

        @Override
        public String toString() {
            return "HomePageModel.Data(cell_title=" + this.getCell_title() + ", cell_name=" + this.getCell_name() + ", cell_contents=" + this.getCell_contents() + ")";
        }

        public String getCell_title() {
            return this.cell_title;
        }

        public String getCell_name() {
            return this.cell_name;
        }

        public List<CellContents> getCell_contents() {
            return this.cell_contents;
        }

        /**
         * One entry within a section; it implements Serializable, so Java serialization also needs
         * the runtime list in style to be serializable.
         */
        public static class CellContents implements Serializable {
            private int id;
            private int business_segment_id;
            private String title;
            private String image;
            private String time;
            private String redirect_url;
            private String amount;
            private String currency;
            private String amount_for;
            /**
             * Boxed so that "no rating" can be held as null, which equals and hashCode treat as
             * its own value.
             */
            private Double rating = null;
            /**
             * Starts as a non-null empty string while rating starts as null, so an untouched entry
             * takes the non-null branch for distance in equals and hashCode.
             */
            private String distance = "";
            private String open_time;
            private String close_time;
            private List<String> style;
            /**
             * Primitive flag, false until set_business_segment_open is called.
             */
            private boolean is_business_segment_open;

            protected boolean canEqual(Object other) {
                return other instanceof CellContents;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) return true;
                if (!(o instanceof CellContents)) return false;
                CellContents other = (CellContents) o;
                // Same canEqual guard as in Data, so a subclass can refuse to compare equal with a
                // plain CellContents.
                if (!other.canEqual((Object) this)) return false;
                // Numeric fields are compared first with !=, so entries that differ by id fail
                // before any string is read.
                if (this.getId() != other.getId()) return false;
                if (this.getBusiness_segment_id() != other.getBusiness_segment_id()) return false;
                String this$title = this.getTitle();
                String other$title = other.getTitle();
                if (this$title == null ? other$title != null : !this$title.equals(other$title))
                    return false;
                String this$image = this.getImage();
                String other$image = other.getImage();
                if (this$image == null ? other$image != null : !this$image.equals(other$image))
                    return false;
                String this$time = this.getTime();
                String other$time = other.getTime();
                if (this$time == null ? other$time != null : !this$time.equals(other$time))
                    return false;
                String this$redirect_url = this.getRedirect_url();
                String other$redirect_url = other.getRedirect_url();
                if (this$redirect_url == null ? other$redirect_url != null : !this$redirect_url.equals(other$redirect_url))
                    return false;
                String this$amount = this.getAmount();
                String other$amount = other.getAmount();
                if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount))
                    return false;
                String this$currency = this.getCurrency();
                String other$currency = other.getCurrency();
                if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency))
                    return false;
                String this$amount_for = this.getAmount_for();
                String other$amount_for = other.getAmount_for();
                if (this$amount_for == null ? other$amount_for != null : !this$amount_for.equals(other$amount_for))
                    return false;
                Double this$rating = this.getRating();
                Double other$rating = other.getRating();
                // Double.equals compares bit patterns, so NaN equals NaN and 0.0 differs from
                // -0.0, unlike the == operator on doubles.
                if (this$rating == null ? other$rating != null : !this$rating.equals(other$rating))
                    return false;
                String this$distance = this.getDistance();
                String other$distance = other.getDistance();
                if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance))
                    return false;
                String this$open_time = this.getOpen_time();
                String other$open_time = other.getOpen_time();
                if (this$open_time == null ? other$open_time != null : !this$open_time.equals(other$open_time))
                    return false;
                String this$close_time = this.getClose_time();
                String other$close_time = other.getClose_time();
                if (this$close_time == null ? other$close_time != null : !this$close_time.equals(other$close_time))
                    return false;
                List<String> this$style = this.getStyle();
                List<String> other$style = other.getStyle();
                if (this$style == null ? other$style != null : !this$style.equals(other$style))
                    return false;
                // Last check; every field read in hashCode is also compared here, which keeps
                // equal entries at equal hashes.
                return this.is_business_segment_open() == other.is_business_segment_open();
            }

            @Override
            public int hashCode() {
                int result = 1;
                // Integers are added straight in: id 1 and business_segment_id 2 give 1*59+1 = 60,
                // then 60*59+2 = 3542 before the strings are mixed in.
                result = result * 59 + this.getId();
                result = result * 59 + this.getBusiness_segment_id();
                String $title = this.getTitle();
                result = result * 59 + ($title == null ? 43 : $title.hashCode());
                String $image = this.getImage();
                result = result * 59 + ($image == null ? 43 : $image.hashCode());
                String $time = this.getTime();
                result = result * 59 + ($time == null ? 43 : $time.hashCode());
                String $redirect_url = this.getRedirect_url();
                result = result * 59 + ($redirect_url == null ? 43 : $redirect_url.hashCode());
                String $amount = this.getAmount();
                result = result * 59 + ($amount == null ? 43 : $amount.hashCode());
                String $currency = this.getCurrency();
                result = result * 59 + ($currency == null ? 43 : $currency.hashCode());
                String $amount_for = this.getAmount_for();
                result = result * 59 + ($amount_for == null ? 43 : $amount_for.hashCode());
                Double $rating = this.getRating();
                // Double.hashCode mixes the high and low halves of the bit pattern, matching the
                // bit-based Double.equals above.
                result = result * 59 + ($rating == null ? 43 : $rating.hashCode());
                String $distance = this.getDistance();
                result = result * 59 + ($distance == null ? 43 : $distance.hashCode());
                String $open_time = this.getOpen_time();
                result = result * 59 + ($open_time == null ? 43 : $open_time.hashCode());
                String $close_time = this.getClose_time();
                result = result * 59 + ($close_time == null ? 43 : $close_time.hashCode());
                List<String> $style = this.getStyle();
                result = result * 59 + ($style == null ? 43 : $style.hashCode());
                // The flag adds 79 when true and 97 when false, so two entries that differ only in
                // this flag get different hashes.
                result = result * 59 + (this.is_business_segment_open() ? 79 : 97);
                return result;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmount_for(String amount_for) {
                this.amount_for = amount_for;
            }

            public void setBusiness_segment_id(int business_segment_id) {
                this.business_segment_id = business_segment_id;
            }

            public void setClose_time(String close_time) {
                this.close_time = close_time;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setOpen_time(String open_time) {
                this.open_time = open_time;
            }

            /**
             * Accepts null, which clears the rating back to its starting state.
             */
            public void setRating(Double rating) {
                this.rating = rating;
            }

            public void setRedirect_url(String redirect_url) {
                this.redirect_url = redirect_url;
            }

            /**
             * Stores the caller's list itself, so later changes to that list show up in equals,
             * hashCode and toString of this entry.
             */
            public void setStyle(List<String> style) {
                this.style = style;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Setter for the flag read by is_business_segment_open.
             */
            public void set_business_segment_open(boolean is_business_segment_open) {
                this.is_business_segment_open = is_business_segment_open;
            }

            @Override
            public String toString() {
                // Prints every field through its getter, so the style list prints through
                // List.toString and null fields print as "null".
                return "HomePageModel.Data.CellContents(id=" + this.getId() + ", business_segment_id=" + this.getBusiness_segment_id() + ", title=" + this.getTitle() + ", image=" + this.getImage() + ", time=" + this.getTime() + ", redirect_url=" + this.getRedirect_url() + ", amount=" + this.getAmount() + ", currency=" + this.getCurrency() + ", amount_for=" + this.getAmount_for() + ", rating=" + this.getRating() + ", distance=" + this.getDistance() + ", open_time=" + this.getOpen_time() + ", close_time=" + this.getClose_time() + ", style=" + this.getStyle() + ", is_business_segment_open=" + this.is_business_segment_open() + ")";
            }

            public int getId() {
                return this.id;
            }

            public int getBusiness_segment_id() {
                return this.business_segment_id;
            }

            public String getTitle() {
                return this.title;
            }

            public String getImage() {
                return this.image;
            }

            public String getTime() {
                return this.time;
            }

            public String getRedirect_url() {
                return this.redirect_url;
            }

            public String getAmount() {
                return this.amount;
            }

            public String getCurrency() {
                return this.currency;
            }

            public String getAmount_for() {
                return this.amount_for;
            }

            public Double getRating() {
                return this.rating;
            }

            public String getDistance() {
                return this.distance;
            }

            public String getOpen_time() {
                return this.open_time;
            }

            public String getClose_time() {
                return this.close_time;
            }

            public List<String> getStyle() {
                return this.style;
            }

            public boolean is_business_segment_open() {
                return this.is_business_segment_open;
            }

            public boolean equalsById(CellContents cellContents) {
                return false;
            }
        }
    }
}
