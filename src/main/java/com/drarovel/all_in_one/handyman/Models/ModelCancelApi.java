package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to cancelling a handyman order. It holds only the result and the message.
 */
public class ModelCancelApi extends Response {
}
