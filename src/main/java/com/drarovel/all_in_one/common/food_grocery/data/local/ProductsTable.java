/*
 * Plain holder for one cart row as read back by the cart queries, with value equality over all
 * eleven fields. Setters are filled column by column from a cursor, and getters read the values
 * back. toString, equals and hashCode each visit the fields in the same order. Since product_count
 * takes part in equals and hashCode, two rows that differ only in quantity are unequal, and
 * changing a field after putting an instance in a hash-based set or map leaves it under its old
 * hash.
 */
package com.drarovel.all_in_one.common.food_grocery.data.local;

public class ProductsTable {
    /**
     * Fields are package-private and not final, so classes in this package can change them without
     * the setters.
     */
    int category_id;
    int product_id;
    int varient_id;
    int restaurant_id;
    String product_image;
    int product_count;
    String product_title;
    /**
     * Holds the price string exactly as stored in the table; nothing here parses it.
     */
    String product_price;
    String option;
    String option_text;
    String currency;
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOption_text(String option_text) {
        this.option_text = option_text;
    }

    public void setProduct_count(int product_count) {
        this.product_count = product_count;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public void setRestaurant_id(int restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setVarient_id(int varient_id) {
        this.varient_id = varient_id;
    }

    @Override
    public String toString() {
        // Builds the text through the getters, so string fields that were never set appear as
        // "null".
        return "ProductsTable(category_id=" + this.getCategory_id() + ", product_id=" + this.getProduct_id() + ", varient_id=" + this.getVarient_id() + ", restaurant_id=" + this.getRestaurant_id() + ", product_image=" + this.getProduct_image() + ", product_count=" + this.getProduct_count() + ", product_title=" + this.getProduct_title() + ", product_price=" + this.getProduct_price() + ", option=" + this.getOption() + ", option_text=" + this.getOption_text() + ", currency=" + this.getCurrency() + ")";
    }

    /**
     * A subclass that overrides this to reject plain ProductsTable instances can keep equals
     * symmetric, because equals asks the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ProductsTable;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductsTable)) return false;
        final ProductsTable other = (ProductsTable) o;
        // The check runs on other, so a subclass instance on the other side can decline equality
        // even though the instanceof test above passed.
        if (!other.canEqual((Object) this)) return false;
        // Int fields are compared directly; each string field is compared null-safely, and two
        // nulls count as equal.
        if (this.getCategory_id() != other.getCategory_id()) return false;
        if (this.getProduct_id() != other.getProduct_id()) return false;
        if (this.getVarient_id() != other.getVarient_id()) return false;
        if (this.getRestaurant_id() != other.getRestaurant_id()) return false;
        final java.lang.Object this$product_image = this.getProduct_image();
        final java.lang.Object other$product_image = other.getProduct_image();
        if (this$product_image == null ? other$product_image != null : !this$product_image.equals(other$product_image))
            return false;
        if (this.getProduct_count() != other.getProduct_count()) return false;
        final java.lang.Object this$product_title = this.getProduct_title();
        final java.lang.Object other$product_title = other.getProduct_title();
        if (this$product_title == null ? other$product_title != null : !this$product_title.equals(other$product_title))
            return false;
        final java.lang.Object this$product_price = this.getProduct_price();
        final java.lang.Object other$product_price = other.getProduct_price();
        if (this$product_price == null ? other$product_price != null : !this$product_price.equals(other$product_price))
            return false;
        final java.lang.Object this$option = this.getOption();
        final java.lang.Object other$option = other.getOption();
        if (this$option == null ? other$option != null : !this$option.equals(other$option)) return false;
        final java.lang.Object this$option_text = this.getOption_text();
        final java.lang.Object other$option_text = other.getOption_text();
        if (this$option_text == null ? other$option_text != null : !this$option_text.equals(other$option_text))
            return false;
        final java.lang.Object this$currency = this.getCurrency();
        final java.lang.Object other$currency = other.getCurrency();
        if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 59 and adds the int value or the string's
        // hash, with 43 used for a null string; int overflow just wraps. With category_id 4 and
        // product_id 2 the first two steps give 1*59+4 = 63, then 63*59+2 = 3719.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCategory_id();
        result = result * PRIME + this.getProduct_id();
        result = result * PRIME + this.getVarient_id();
        result = result * PRIME + this.getRestaurant_id();
        final java.lang.Object $product_image = this.getProduct_image();
        result = result * PRIME + ($product_image == null ? 43 : $product_image.hashCode());
        result = result * PRIME + this.getProduct_count();
        final java.lang.Object $product_title = this.getProduct_title();
        result = result * PRIME + ($product_title == null ? 43 : $product_title.hashCode());
        final java.lang.Object $product_price = this.getProduct_price();
        result = result * PRIME + ($product_price == null ? 43 : $product_price.hashCode());
        final java.lang.Object $option = this.getOption();
        result = result * PRIME + ($option == null ? 43 : $option.hashCode());
        final java.lang.Object $option_text = this.getOption_text();
        result = result * PRIME + ($option_text == null ? 43 : $option_text.hashCode());
        final java.lang.Object $currency = this.getCurrency();
        result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
        return result;
    }

    public int getCategory_id() {
        return this.category_id;
    }

    public int getProduct_id() {
        return this.product_id;
    }

    public int getVarient_id() {
        return this.varient_id;
    }

    public int getRestaurant_id() {
        return this.restaurant_id;
    }

    public java.lang.String getProduct_image() {
        return this.product_image;
    }

    public int getProduct_count() {
        return this.product_count;
    }

    public java.lang.String getProduct_title() {
        return this.product_title;
    }

    public java.lang.String getProduct_price() {
        return this.product_price;
    }

    public java.lang.String getOption() {
        return this.option;
    }

    public java.lang.String getOption_text() {
        return this.option_text;
    }

    public java.lang.String getCurrency() {
        return this.currency;
    }


}
