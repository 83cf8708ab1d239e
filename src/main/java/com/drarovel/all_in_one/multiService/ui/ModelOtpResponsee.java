/*
 * Lombok @Data generates accessors for a response whose data list holds elements of unspecified
 * type.
 */
package com.drarovel.all_in_one.multiService.ui;

import java.util.List;

import lombok.Data;

@Data
public class ModelOtpResponsee {


    private String version;
    private String result;
    private String message;
    private List<?> data;


}
