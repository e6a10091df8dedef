package com.dordevia.toranj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dordevia.toranj";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 27;
  public static final String VERSION_NAME = "0.27.0";
  public static final String TAPSELL_REWARDED_ZONE = "YOUR_TAPSELL_REWARDED_ZONE_ID";
  public static final String TAPSELL_APP_KEY = "YOUR_TAPSELL_APP_KEY";
}
