package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to saving a card at the payment gateway. It holds only the result and the message.
 */
public class ModelGetStripeToken extends Response {
}
