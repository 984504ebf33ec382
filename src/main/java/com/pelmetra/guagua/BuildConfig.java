package com.pelmetra.guagua;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelmetra.guagua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "normal_ali";
  public static final int VERSION_CODE = 61;
  public static final String VERSION_NAME = "2.5.2";
}
