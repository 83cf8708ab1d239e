package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Setter;
import org.simpleframework.xml.Default;

@Default(required = false)
@Setter
public class Name implements Serializable {
    private String title;
    private String first;
    private String last;
}
