/*
 * Scope annotation kept only in source, read during annotation processing and dropped afterwards.
 */
package com.drarovel.all_in_one.common.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.SOURCE)
public @interface FragmentScope {
}
