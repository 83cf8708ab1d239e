/*
 * Declares an empty package-private generic class, used as the return type of Resouces.get.
 */
package com.drarovel.all_in_one.food.utils;

class Results<T> {

}
