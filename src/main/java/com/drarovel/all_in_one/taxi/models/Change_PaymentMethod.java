package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to changing the payment method of a booking. It holds only the result and the message.
 */
public class Change_PaymentMethod extends Response {
}
