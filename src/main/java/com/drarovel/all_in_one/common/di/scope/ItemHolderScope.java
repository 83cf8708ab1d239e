/*
 * Source-retained scope annotation, visible to annotation processors but absent from compiled
 * classes.
 */
package com.drarovel.all_in_one.common.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.SOURCE)
public @interface ItemHolderScope {
}
