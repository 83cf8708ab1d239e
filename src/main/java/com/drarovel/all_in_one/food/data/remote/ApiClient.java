package com.drarovel.all_in_one.food.data.remote;

/**
 * Holds no members.
 */
public class ApiClient {

}
