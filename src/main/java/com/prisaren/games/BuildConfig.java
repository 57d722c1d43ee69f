package com.prisaren.games;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.prisaren.games";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String Base_URL = "https://app-server.example/admin/";
  public static final String Base_Image_URL = "https://app-server.example/admin/images/";
}
