package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Setter;
import org.simpleframework.xml.Default;

@Default(required = false)
@Setter
public class Address implements Serializable {
    private String line1;
    private String city;
    private String region;
    private String country;
}
