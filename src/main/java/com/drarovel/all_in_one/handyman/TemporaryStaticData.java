/*
 * Process-wide static selection state for date, time and provider, shared by every caller.
 * Positions start at -1 and ids start as empty strings until something assigns them.
 */
package com.drarovel.all_in_one.handyman;

public class TemporaryStaticData {

    public static   int date_Selected_position=-1;
    public static String date_provider_id="";
    public static int time_selected_position= -1;
    public static String time_provider_id="";

    public static String selected_provider_id="";

}
