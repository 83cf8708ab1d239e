package com.drarovel.all_in_one.common.paymentGateways;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a transaction status check. It holds only the result and the message.
 */
public class ModelCheckStatus extends Response {
}
