package com.drarovel.all_in_one.multiService.customization.paystack;

/**
 * Card number text helpers of the Paystack card form.
 */
public class Utils_Paystack {

    /**
     * The digits of a card number as typed, without spaces or dashes.
     */
    public static String cleanNumber(String number) {
        return number.replaceAll("[^0-9]", "");
    }

    /**
     * The card number in groups of the given size separated by spaces, e.g. "4084 0840 8408 4081".
     */
    public static String formatForViewing(String number, int groupSize) {
        String digits = cleanNumber(number);
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % groupSize == 0) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        return formatted.toString();
    }
}
