package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to mailing the invoice of a ride. It holds only the result and the message.
 */
public class ModelMailInvoice extends Response {
}
