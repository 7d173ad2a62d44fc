/*
 * Holds two permission name strings as constants inside a nested permission class.
 */
package com.dravitro.mochareader;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String MIPUSH_RECEIVE = "com.telvavex.mkyd.permission.MIPUSH_RECEIVE";

        public static final java.lang.String mkyd = "getui.permission.GetuiService.com.myyh.mkyd";
    }
}
