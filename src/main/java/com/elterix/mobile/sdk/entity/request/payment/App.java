package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Setter;
import org.simpleframework.xml.Default;

/**
 * The app that asks for the payment, and its user.
 */
@Default(required = false)
@Setter
public class App implements Serializable {
    private String id;
    private String name;
    private String user;
    private String version;
    private String sdk;
}
