/*
 * Defines string result codes, two for errors and one for success.
 */
package com.selroza.generalKeyboard;

public class KeyboardError {
    public final static String ERROR_CODE_FIRST = "60001";
    public final static String ERROR_CODE_SECOND = "60002";
    public final static String SUCCESS_CODE = "00000";

}
