package com.drarovel.all_in_one.taxi.activities;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to giving the driver a tip. It holds only the result and the message.
 */
public class TipModel extends Response {
}
