/*
 * Stand-in for xUtils 2 com.lidroid.xutils.db.annotation.Id: the primary-key field of a bean stored by the
 * DbUtils stand-in, with its column name.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
	String column();
}
