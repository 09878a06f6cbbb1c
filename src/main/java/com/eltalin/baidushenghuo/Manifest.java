/*
 * Holds two custom permission names as string constants, each starting with the application id.
 */
package com.eltalin.baidushenghuo;

public final class Manifest {
public static final class permission {
public static final java.lang.String C2D_MESSAGE="com.melladex.yunsong.permission.C2D_MESSAGE";
public static final java.lang.String JPUSH_MESSAGE="com.melladex.yunsong.permission.JPUSH_MESSAGE";
}
}
