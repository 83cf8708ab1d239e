package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Setter;
import org.simpleframework.xml.Default;

/**
 * Who pays: name, address, email and phone.
 */
@Default(required = false)
@Setter
public class Billing implements Serializable {
    private Name name;
    private Address address;
    private String email;
    private String phone;
}
