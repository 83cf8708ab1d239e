/*
 * Scope annotation with source retention, so it exists only during annotation processing.
 */
package com.drarovel.all_in_one.common.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.SOURCE)
public @interface ActivityScope {
}
