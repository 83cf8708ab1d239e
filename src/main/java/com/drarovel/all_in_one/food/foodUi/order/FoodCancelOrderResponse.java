package com.drarovel.all_in_one.food.foodUi.order;

import lombok.Data;

/**
 * Answer to cancelling a food or grocery order.
 */
@Data
public class FoodCancelOrderResponse {

    private String result;
    private String message;
}
