/*
 * Plain data holder for an invoice response. The top-level Data block carries amounts, currency,
 * payer, checkout URL and status, and links to the MerchantDetails and Taxes blocks. Taxes in turn
 * holds one GRAELevy entry. All nested classes are non-static inner classes of BillboxInvice.
 */
package com.drarovel.all_in_one.multiService.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BillboxInvice {

    public String version;
    public Data data;
    public String message;
    public String result;

    public class Taxes {

        /**
         * Jackson maps the JSON key containing a space and a hyphen, which cannot be a Java field
         * name, onto this field.
         */
        @JsonProperty("GRA e-Levy")
        public GRAELevy gRAELevy;

    }

    public class MerchantDetails {

        public String supportNumber;
        public String name;
        public String callbackUrl;
        public String supportEmail;

    }

    public class Data {

        public String shipping;
        public String taxAmount;
        public String serviceCode;
        /**
         * exchangeRate, paymentAmount and itemCount are ints, while most other amounts here are
         * kept as strings.
         */
        public int exchangeRate;
        public Object callbackUrl;
        public Object payerNumber;
        public String paymentCurrency;
        public String discountAmount;
        public String fees;
        public Taxes taxes;
        public String grandTotal;
        public Object payerName;
        public String invoiceAmount;
        public int paymentAmount;
        public String currency;
        public String merchantOrderId;
        public MerchantDetails merchantDetails;
        public int itemCount;
        public Object payerEmail;
        public String checkoutUrl;
        public String invoiceNum;
        public String status;

    }

    /**
     * Describes one levy: its type, a double rate and value, a reference and an int taxable
     * amount.
     */
    public class GRAELevy {

        public String type;
        public double rate;
        public String description;
        public String reference;
        public double value;
        public int taxableAmount;

    }

}
