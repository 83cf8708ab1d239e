package com.elterix.mobile.sdk.entity.response.payment;

import lombok.Getter;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * The gateway's answer to a MobileRequest: the page to load, the address the page ends on and the
 * code of the transaction it opened.
 */
@Root(name = "mobile", strict = false)
@Default(required = false)
@Getter
public class MobileResponse {
    private String start;
    private String close;
    private String code;
}
