/*
 * Holds KeyboardMode, the value that picks which keys BaseKeyboardNumberView builds for a page.
 */
package com.selroza.generalKeyboard;

/**
 * 安全键盘: the kinds of keyboard page KeyboardAdapter shows.
 */
public class GeneralKeyboard {
    /**
     * In BaseKeyboardNumberView, X appears for the WITH_X modes and FUNCTION_IDENTITY, and every
     * mode except the three TYPE_ONE ones gets a finish column.
     */
    public enum KeyboardMode {
        /** digits only, no finish column */
        BASE_NUMBER_TYPE_ONE_PURE,
        /** digits and a decimal point */
        BASE_NUMBER_TYPE_ONE_WITH_POINT,
        /** digits and X (identity numbers) */
        BASE_NUMBER_TYPE_ONE_WITH_X,
        /** digits with a finish column */
        BASE_NUMBER_TYPE_TWO_PURE,
        /** digits and X with a finish column */
        BASE_NUMBER_TYPE_TWO_WITH_X,
        /** the full keyboard: digits and letters */
        BASE_TOTAL,
        /** SMS code with a count-down to resend */
        FUNCTION_VERIFY_CODE,
        /** identity number */
        FUNCTION_IDENTITY,
        /** six-digit password */
        FUNCTION_SIX_PWD,
        /** password on the full keyboard */
        FUNCTION_COMMON_PWD
    }
}
