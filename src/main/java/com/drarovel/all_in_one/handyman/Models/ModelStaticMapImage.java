/*
 * Data holder for a route summary with an image: distance and time each as a number plus display
 * text, and an image string. It has only getters and setters, with no conversion between the
 * numeric and text forms.
 */
package com.drarovel.all_in_one.handyman.Models;

public class ModelStaticMapImage {

    /**
     * No unit is fixed by this class, and an int cannot hold fractions. Only total_distance_text
     * carries a display form.
     */
    private int total_distance;
    private String total_distance_text;
    private int total_time;
    /**
     * total_time and total_time_minutes are independent fields, so setting one never updates the
     * other.
     */
    private int total_time_minutes;
    private String total_time_text;
    /**
     * Stored as the plain String it was set to.
     */
    private String image;

    public int getTotal_distance() {
        return total_distance;
    }

    public void setTotal_distance(int total_distance) {
        this.total_distance = total_distance;
    }

    public String getTotal_distance_text() {
        return total_distance_text;
    }

    public void setTotal_distance_text(String total_distance_text) {
        this.total_distance_text = total_distance_text;
    }

    public int getTotal_time() {
        return total_time;
    }

    public void setTotal_time(int total_time) {
        this.total_time = total_time;
    }

    public int getTotal_time_minutes() {
        return total_time_minutes;
    }

    public void setTotal_time_minutes(int total_time_minutes) {
        this.total_time_minutes = total_time_minutes;
    }

    public String getTotal_time_text() {
        return total_time_text;
    }

    public void setTotal_time_text(String total_time_text) {
        this.total_time_text = total_time_text;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
