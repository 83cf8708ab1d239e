/*
 * Serializable holder for a chosen date, time and slot, so it can travel as an Intent extra;
 * setdata overwrites all five fields in one call.
 */
package com.drarovel.all_in_one.handyman.handyman_ui;

import java.io.Serializable;

public class Selection implements Serializable {

    public int date_id;
    public int time_id;
    public String timeslot;
    public int date;
    String slot_id;

    void setdata(int date_id,int time_id, int date, String timeslot ,  String slot_id)
    {
        this.date_id=date_id;
        this.time_id=time_id;
        this.date=date;
        this.timeslot=timeslot;
        this.slot_id=slot_id;
    }
}
