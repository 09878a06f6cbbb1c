/*
 * Declares an empty class, with no fields or methods yet.
 */
package com.eltalin.baidushenghuo.bean;

public class RestaurantBean {
}
