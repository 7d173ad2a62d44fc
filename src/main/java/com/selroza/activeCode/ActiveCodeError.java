/*
 * Result codes handed to ActiveCodeCallback; SUCCESS is the same "00000" that server and
 * cryptoUtils replies are compared against.
 */
package com.selroza.activeCode;

public class ActiveCodeError {

    public static final String SUCCESS = "00000";
    public static final String ERROR_DEVICE_ID = "28002";
    public static final String ERROR_EMPTY_CODE = "28006";
    /**
     * Reported by AuthorizeAppMgr when the stored file fails verification.
     */
    public static final String ERROR_NOT_ACTIVATED = "28007";
    public static final String ERROR_OFFLINE_EXPIRED = "28008";
    public static final String ERROR_TIME_EXCEEDED = "28009";
    public static final String ERROR_NOT_REGISTERED = "28001";
    public static final String ERROR_WRITE_FILE = "28003";
    public static final String ERROR_SERVER = "28004";
    public static final String ERROR_UNKNOWN = "00001";

}
