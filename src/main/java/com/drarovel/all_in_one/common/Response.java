/*
 * Holds the result and message strings of a server reply. @Data adds the accessors.
 */
package com.drarovel.all_in_one.common;

import lombok.Data;

@Data
public class Response {

    private String result;
    private String message;
}
