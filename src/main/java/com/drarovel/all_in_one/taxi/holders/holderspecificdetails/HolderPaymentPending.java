/*
 * Holds the payment-pending card; the placer library inflates its layout and no data is bound.
 */
package com.drarovel.all_in_one.taxi.holders.holderspecificdetails;

import com.drarovel.all_in_one.R;
import com.sam.placer.annotations.Layout;

@Layout(R.layout.holder_payment_pending)
public class HolderPaymentPending {
    public HolderPaymentPending() {
    }
}
