/*
 * Holds the custom permission name strings for the app's package, used by the push components;
 * each constant is the application id followed by a permission suffix.
 */
package com.telvavex.mkyd;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.telvavex.mkyd.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.telvavex.mkyd.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.telvavex.mkyd.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.telvavex.mkyd.permission.PROCESS_PUSH_MSG";
    public static final String PUSH_PROVIDER = "com.telvavex.mkyd.permission.PUSH_PROVIDER";
    public static final String PUSH_WRITE_PROVIDER =
        "com.telvavex.mkyd.permission.PUSH_WRITE_PROVIDER";
  }
}
