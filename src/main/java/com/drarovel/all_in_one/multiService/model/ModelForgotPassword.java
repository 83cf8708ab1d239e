package com.drarovel.all_in_one.multiService.model;

import lombok.Data;

/**
 * Answer to a password reset.
 */
@Data
public class ModelForgotPassword {

    private String result;
    private String message;
}
