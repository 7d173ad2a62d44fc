/*
 * A single-method listener through which the registration outcome arrives as one result code.
 */
package com.selroza.register;

/**
 * Answer of RegisterManager.verifyAndRegister: GeneralErrorCode.RESULT_OK or RESULT_FAIL.
 */
public interface RegisterCallback {
    void getResult(String resultCode);
}
