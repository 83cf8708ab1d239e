package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to a password reset. It holds only the result and the message.
 */
public class ModelForgotPassword extends Response {
}
