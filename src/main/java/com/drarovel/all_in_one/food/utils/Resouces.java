/*
 * Declares two url-based lookups, one returning Z and one returning Results<Z>.
 */
package com.drarovel.all_in_one.food.utils;

import com.drarovel.all_in_one.common.Status;

public interface Resouces<Z> {

    public Z getp(String url, Z data);

    public Results<Z> get(String url, Status status);



}
