/*
 * Plain holder with public fields for one chat notification: segment, user, sender, message and an
 * int timestamp.
 */
package com.drarovel.all_in_one.common;

public class StoreChatNotification {
    public String business_segment;
    public String username;
    public String message;
    public int business_segment_id;
    public String sender;
    public int timestamp;

}
