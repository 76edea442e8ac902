package com.dortedex.drawingdesk.cn;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dortedex.drawingdesk.cn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "store3";
  public static final int VERSION_CODE = 204;
  public static final String VERSION_NAME = "5.8.7";
  // Field from product flavor: store3
  public static final String XPLORE_STORE = "XPLORE_STORE3";
}
