package com.drarovel.all_in_one.taxi.utils;

import com.drarovel.all_in_one.taxi.activities.NewCategoryView.extraPackages.CarSelectionInterfaceCategory;

/**
 * Receives the vehicle tapped in a car or package list; the same callback as the category screens
 * use.
 */
public interface CarSelectionInterface extends CarSelectionInterfaceCategory {
}
