package com.eltalin.baidushenghuo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.melladex.yunsong";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yunsong";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "4.8";
}
