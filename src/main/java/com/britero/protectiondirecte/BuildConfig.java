package com.britero.protectiondirecte;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.britero.protectiondirecte";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "eNova";
  public static final int VERSION_CODE = 2023102701;
  public static final String VERSION_NAME = "4.2.0";
}
