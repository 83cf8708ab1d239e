/*
 * Holds the transaction endpoint address and the separator and equals signs for joining key=value
 * parameter text.
 */
package com.drarovel.all_in_one.multiService.customization.CCAvenue.utility;

public class Constants {

	public static final String TRANS_URL = "https://secure.ccavenue.com/transaction/initTrans";

	public static final String PARAMETER_SEP = "&";

	public static final String PARAMETER_EQUALS = "=";

}
