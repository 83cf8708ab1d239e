package com.drarovel.all_in_one.taxi.models;

import lombok.Data;

/**
 * Only the type of a notification.
 */
@Data
public class ModelNotificationType {

    private int type;
}
