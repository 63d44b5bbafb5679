package com.cytarel.faith;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.redeemtv";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 11261;
  public static final String VERSION_NAME = "8.322.1";
}
