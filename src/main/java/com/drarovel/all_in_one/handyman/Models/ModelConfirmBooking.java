package com.drarovel.all_in_one.handyman.Models;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to confirming or checking a handyman cart. It holds only the result and the message.
 */
public class ModelConfirmBooking extends Response {
}
