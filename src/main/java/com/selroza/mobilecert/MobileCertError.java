/*
 * Holds fixed status codes as strings: one success value and a set of five-digit codes that all
 * start with 22. There are only public static final String fields and no methods. Being strings,
 * the codes keep leading zeros, so "00000" stays five characters where an int would become 0.
 */
package com.selroza.mobilecert;

/**
 * @Description: 错误信息
 */
public class MobileCertError {

    /**
     * 返回成功
     */
    public final static String successCode = "00000";

    /**
     * The numbered codes below share this value's leading 22.
     */
    public final static String dataExceptionCode = "22000";

    /**
     * Each errorCode value matches the digits in its name, e.g. errorCode22009 is "22009".
     */
    public static final String errorCode22009 = "22009";

    public static final String errorCode22001 = "22001";
    public static final String errorCode22002 = "22002";
    public static final String errorCode22003 = "22003";

    public static final String errorCode22004 = "22004";
    public static final String errorCode22005 = "22005";
    public static final String errorCode22006 = "22006";
    public static final String errorCode22007 = "22007";
    public static final String errorCode22008 = "22008";
    /**
     * The order of final static versus static final changes nothing. These compile-time constants
     * are inlined into the classes that use them, so changing a value means recompiling those
     * classes.
     */
    public final static String errorCode22010 = "22010";
    public final static String errorCode22011 = "22011";
    public final static String errorCode22012 = "22012";
    public final static String errorCode22013 = "22013";

    public final static String errorCode22014 = "22014";

    public final static String errorCode22015 = "22015";
    public final static String errorCode22016 = "22016";

    public final static String errorCode22017 = "22017";
    public final static String errorCode22018 = "22018";

    public final static String errorCode22019 = "22019";

    public final static String errorCode22020 = "22020";
    public static final String errorCode22021 = "22021";

    public final static String errorCode22022 = "22022";
    public final static String errorCode22023 = "22023";

    /**
     * Numbering is not contiguous: it jumps from 22023 to 22030, then to 22041.
     */
    public final static String errorCode22030 = "22030";

    public final static String errorCode22041 = "22041";

    public final static String errorCode22042 = "22042";

    public final static String errorCode22043 = "22043";
    public final static String errorCode22044 = "22044";

    public final static String errorCode22045 = "22045";

    public final static String errorCode22046 = "22046";

    public final static String errorCode22047 = "22047";
}
