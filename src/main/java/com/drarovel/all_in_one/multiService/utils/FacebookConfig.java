/*
 * Mutable public static strings for Facebook and Google profile data, all empty at start, plus
 * CountryCode preset to +91. Note that facebook_Id and facebook_ID are two separate fields.
 */
package com.drarovel.all_in_one.multiService.utils;

public class FacebookConfig {

    public static String facebook_Id = "";

    public static String CountryCode = "+91";

    public static String google_Id = "";
    public static String google_Name = "";
    public static String google_image = "";
    public static String google_mail = "";

    public static String facebook_firstname ="";
    public static  String facebook_Lastname ="";
    public static String facebook_Mail ="";
    public static String facebook_Image="";
    public static String facebook_ID="";
}
