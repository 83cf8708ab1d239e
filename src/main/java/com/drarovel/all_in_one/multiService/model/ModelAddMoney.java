package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a wallet top-up or a card payment. It holds only the result and the message.
 */
public class ModelAddMoney extends Response {
}
