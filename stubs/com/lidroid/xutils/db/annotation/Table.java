/*
 * Stand-in for xUtils 2 com.lidroid.xutils.db.annotation.Table: the table name of a bean class stored by
 * the DbUtils stand-in.
 */
package com.lidroid.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
	String name();
}
