/*
 * Holds string constants for request parameter names (merchant, order, currency, amount, redirect
 * and cancel URLs, key URL, command, access code and encrypted value), so each key is spelled the
 * same way everywhere.
 */
package com.drarovel.all_in_one.multiService.customization.CCAvenue.utility;

public class AvenuesParams {

    public static final String MERCHANT_ID = "merchant_id";
    public static final String ORDER_ID = "order_id";
    public static final String CURRENCY = "currency";
    public static final String AMOUNT = "amount";
    public static final String REDIRECT_URL = "redirect_url";
    public static final String CANCEL_URL = "cancel_url";
    public static final String RSA_KEY_URL = "rsa_key_url";
    public static final String COMMAND = "command";
    public static final String ACCESS_CODE="access_code";
    public static final String ENC_VAL="enc_val";

}
