package com.drarovel.all_in_one.food.foodUi.order;

import com.drarovel.all_in_one.common.Response;

/**
 * Answer to cancelling a food or grocery order. It holds only the result and the message.
 */
public class FoodCancelOrderResponse extends Response {
}
