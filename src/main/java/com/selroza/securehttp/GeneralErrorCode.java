/*
 * Holds the five-digit String result codes carried by JDJRResultMessage and passed to callbacks.
 * Because they are Strings, callers compare them with equals. RegisterManager reports only
 * RESULT_OK or RESULT_FAIL.
 */
package com.selroza.securehttp;

public class GeneralErrorCode {
    public static final String RESULT_OK = "00000";
    public static final String RESULT_FAIL = "00001";

    /**
     * These codes name specific request failures such as timeouts, parsing, signing and
     * certificate errors.
     */
    public static final String EMPTY_RESPONSE = "22001";
    public static final String ERROR_PARAM_INVALID = "22006";
    public static final String ERROR_NETWORK_UNAVAILABLE = "22041";
    public static final String ERROR_CONNECT_TIMEOUT = "22042";
    public static final String ERROR_READ_TIMEOUT = "22043";
    public static final String ERROR_DECRYPT_FAILED = "22044";
    public static final String ERROR_ENCRYPT_FAILED = "22045";
    public static final String ERROR_RESPONSE_PARSE = "22046";
    public static final String ERROR_CERT_INVALID = "22047";
    public static final String ERROR_SIGN_FAILED = "22048";



}
