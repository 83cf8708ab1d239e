package com.drarovel.all_in_one.common.paymentGateways;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to saving a card. It holds only the result and the message.
 */
public class ModelSaveCard extends Response {
}
