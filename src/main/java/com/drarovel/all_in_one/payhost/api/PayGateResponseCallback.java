/*
 * Callback for a payment request, reporting either an error message or success identifiers.
 */
package com.drarovel.all_in_one.payhost.api;

public interface PayGateResponseCallback {

    void onError(String message);

    void onSuccess(String paygate_id, String reference);
}
