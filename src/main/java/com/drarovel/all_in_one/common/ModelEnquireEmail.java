package com.drarovel.all_in_one.common;

/**
 * Account found for a wallet number: who holds it and on which network.
 */
public class ModelEnquireEmail {

    public String result;
    public String message;
    public Data data;

    public static class Data {

        private String name;
        private String phone_number;
        private String network;

        public String getName() {
            return name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getNetwork() {
            return network;
        }
    }
}
