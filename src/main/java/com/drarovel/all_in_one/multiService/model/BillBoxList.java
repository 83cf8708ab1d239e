/*
 * Plain data holder for a response with version, message and result strings plus a list of Datum
 * entries, each describing one biller.
 */
package com.drarovel.all_in_one.multiService.model;

import java.util.ArrayList;

public class BillBoxList {

    public String version;
    public ArrayList<Datum> data;
    public String message;
    public String result;

    /**
     * Non-static inner class, so each Datum belongs to an enclosing BillBoxList; minAmount is a
     * double while maxAmount is an int.
     */
    public class Datum {

        public String authNotice;
        public double minAmount;
        public String provider;
        public String description;
        public int maxAmount;
        public String logo;
        public String refRegex;
        public String walletRef;
        public String flowType;
        public String name;
        public String preAuthNotice;
        public String type;

    }
}
