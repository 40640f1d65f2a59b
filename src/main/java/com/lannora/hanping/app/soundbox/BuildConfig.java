package com.lannora.hanping.app.soundbox;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lannora.hanping.app.soundbox";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "cmnGoogle";
  public static final int VERSION_CODE = 1000190;
  public static final String VERSION_NAME = "1.0.1";
  public static final String FLAVOR_app = "cmn";
  public static final String FLAVOR_market = "google";
  public static final long BUILD_TIME_MILLIS = 1455001016805L;
}
