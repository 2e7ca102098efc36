package com.meltetia.mi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.meltetia.mi";
  public static final String BUILD_TYPE = "debug";
}
