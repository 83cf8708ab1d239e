/*
 * Plain data holder for a status response whose Data block reports success, amount, currency,
 * order and transaction ids, channel and customer reference.
 */
package com.drarovel.all_in_one.multiService.model;

public class BillBoxStatus {

    public String version;
    public Data data;
    public Object message;
    public String result;

    /**
     * Several fields are typed Object, so they carry whatever the deserializer produced, not a
     * fixed type.
     */
    public class Data {

        public boolean success;
        public String amount;
        public Object callbackUrl;
        public String orderId;
        public String currency;
        public Object paymentChannelReference;
        public String transactionId;
        public Object comment;
        public String serviceCode;
        public Object receiptNo;
        public String status;
        public String paymentChannel;
        public String customerReference;

    }
}
