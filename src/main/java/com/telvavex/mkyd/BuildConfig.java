package com.telvavex.mkyd;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = java.lang.Boolean.parseBoolean("false");
    public static final boolean LOG_DEBUG = java.lang.Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.telvavex.mkyd";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "bb_test";
    public static final int VERSION_CODE = 60;
    public static final String VERSION_NAME = "3.1.7";
}
