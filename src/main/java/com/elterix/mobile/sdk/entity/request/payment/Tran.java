package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Setter;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Element;

/**
 * The transaction: kind, cart, amount and currency; firstref names an earlier transaction to
 * continue from.
 */
@Default(required = false)
@Setter
public class Tran implements Serializable {
    private String test;
    private String type;
    @Element(name = "class", required = false)
    private String clazz;
    private String cartid;
    private String description;
    private String language;
    private String currency;
    private String amount;
    private String firstref;
}
