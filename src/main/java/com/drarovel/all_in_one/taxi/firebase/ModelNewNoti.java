package com.drarovel.all_in_one.taxi.firebase;

import lombok.Data;

/**
 * Body of a push notification: its text and the segment it is about.
 */
@Data
public class ModelNewNoti {

    private String title;
    private String message;
    private String segment_type;
}
