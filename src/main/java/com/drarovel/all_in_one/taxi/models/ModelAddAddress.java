package com.drarovel.all_in_one.taxi.models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to saving a favourite place. It holds only the result and the message.
 */
public class ModelAddAddress extends Response {
}
