/*
 * An empty public class that declares no fields or methods.
 */
package com.eltalin.o2o.widget.meituan.takeaway;

public class A {
}
