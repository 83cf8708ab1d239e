/*
 * Plain data holder for a processing response: version and result strings, an untyped message, and
 * one Data block of transaction ids, accounts and status.
 */
package com.drarovel.all_in_one.multiService.model;

public class BillBoxProcessModel {

    public String version;
    public Data data;
    public Object message;
    public String result;

    public class Data {

        public String callerAccountNo;
        public String creditDebitFlag;
        public String transaction_id;
        public String callerTransId;
        /**
         * Fields typed Object keep whatever value the deserializer produces, so readers must check
         * the type before use.
         */
        public Object callerName;
        public Object timestamp;
        public String walletTransId;
        public String transId;
        public String status;
        public Object walletAccountNo;

    }
}
