/*
 * Holds table and column names as public string constants so database code can reference each
 * identifier instead of repeating literals.
 */
package com.drarovel.all_in_one.common.food_grocery.data.local;

public class DataBaseConfig {
    /**
     * Table constants; FOOD_TABLE_PRODUCT holds the plural name FOOD_TABLE_PRODUCTS, and queries
     * see only the value.
     */
    public static final String FOOD_TABLE_PRODUCT="FOOD_TABLE_PRODUCTS";
    public static final String TABLE_CATEGORY="TABLE_CATEGORY";
    public static final String TABLE_FOR="TABLE_FOR";



    /**
     * Column constants are not grouped by table; queries use the string values, so
     * COLUMN_PRODUCT_OPTIONS resolves to the singular product_option.
     */
    public static final String COLUMN_STORE_ID ="store_id";
    public static final String COLUMN_CATEGORY_ID ="category_id";
    public static final String COLUMN_CATEGORY_IMAGE ="category_image";
    public static final String COLUMN_CATEGORY_NAME="category_name";
    public static final String COLUMN_PRODUCT_ID="product_id";
    public static final String COLUMN_PRODUCT_NAME="product_name";
    public static final String COLUMN_PRODUCT_IMAGE="product_image";
    public static final String COLUMN_PRODUCT_PRICE="product_price";
    public static final String COLUMN_PRODUCT_OPTIONS="product_option";
    public static final String COLUMN_PRODUCT_COUNT="product_count";
    public static final String COLUMN_PRODUCT_VARIENT_ID="product_varient_id";
    public static final String COLUMN_PRODUCT_CURRENCY="product_currency";
    public static final String COLUMN_PRODUCT_OPTIONS_TEXT="product_option_text";

}
