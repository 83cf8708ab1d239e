/*
 * Declares an empty class with no fields or methods.
 */
package com.drarovel.all_in_one.grocery.ui.history;

public class GroceryHistoryItemView {
}
