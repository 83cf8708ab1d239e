package com.drarovel.all_in_one.multiService.events;

/**
 * Event posted for each push notification: its title and message, the raw body and its type.
 */
public class EventNotification {

    public String title;
    public String message;
    public String body;
    public String type;

    public EventNotification(String title, String message, String body, String type) {
        this.title = title;
        this.message = message;
        this.body = body;
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
