package com.selroza.dns;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.selroza.dns";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final boolean LOG_ENABLED = false;
  public static final boolean CACHE_ENABLED = true;
  public static final boolean IPV6_ENABLED = false;
  public static final boolean TEST_SERVER = false;
  public static final boolean HTTP_DNS_ENABLED = true;
  public static final boolean FALLBACK_ENABLED = true;
}
