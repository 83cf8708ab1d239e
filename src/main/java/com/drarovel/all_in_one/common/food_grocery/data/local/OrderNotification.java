/*
 * Holds an order id together with a notification id; both are set in the constructor and only read
 * back through getters, since there are no setters.
 */
package com.drarovel.all_in_one.common.food_grocery.data.local;

public class OrderNotification {

    int order_id;
    int notication_id;

    public OrderNotification(int order_id, int notication_id) {
        this.order_id = order_id;
        this.notication_id = notication_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getNotication_id() {
        return notication_id;
    }
}
