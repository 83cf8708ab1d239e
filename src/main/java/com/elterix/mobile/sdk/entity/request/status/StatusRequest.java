package com.elterix.mobile.sdk.entity.request.status;

import org.simpleframework.xml.Default;
import org.simpleframework.xml.Root;

/**
 * Asks the state of the transaction the gateway opened under code, for the store and its key.
 */
@Root(name = "mobile")
@Default
public class StatusRequest {
    private String store;
    private String key;
    private String code;

    public StatusRequest(String store, String key, String code) {
        this.store = store;
        this.key = key;
        this.code = code;
    }
}
