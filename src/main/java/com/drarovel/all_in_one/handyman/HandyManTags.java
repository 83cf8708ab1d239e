/*
 * Holds string constants used as keys and values for pricing, history type and promo-code lookups.
 * It also holds one mutable static pricing value that every caller shares.
 */
package com.drarovel.all_in_one.handyman;

public class HandyManTags {

    /**
     * Mutable and global: it starts as an empty string and keeps whatever value was last assigned
     * anywhere in the process.
     */
    public static String  PRICING_TAG_VALUE= "";

    public interface ValueTags{
        String PROVIDER_PRICING_TAG= "PRICING_PROVIDER_TAG";
        String ADMIN_PRICING_TAG="PRICING_AdMIN_TAG";
    }

    public interface KeyTags{
        String KEY_PRICING_TAG= "KEY_PRICING_TAG";
        String HISTORY_TYPE= "HISTORY_TYPE";
        String PAST= "PAST";
        String ONGING= "ONGOING";
        String SCHEDULED= "SCHEDULED";
        String KEY_PROMO_CODE= "KEY_PROMO_CODE";
        String SELECTED_PAYMENT_OPTION= "";
    }
}
