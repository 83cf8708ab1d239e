package com.elterix.mobile.sdk.entity.request.payment;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Payment request the gateway opens its web page for: the store and its key, the app, the
 * transaction and who pays. Posted as XML; handed to WebviewActivity as a Serializable extra.
 */
@Root(name = "mobile")
@Default(required = false)
@Getter
@Setter
public class MobileRequest implements Serializable {
    private String store;
    private String key;
    private App app;
    private Tran tran;
    private Billing billing;
}
